/*
 * Wraps the element repository for the My Designs screen. Rename and delete pass straight through
 * to it. The document list joins the stored elements with the premium status.
 */
package com.brivirel.logomaker.androidApp.myDesigns.domain

import com.brivirel.logomaker.androidApp.myDesigns.data.MyDesignsDocument
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class DocumentsUseCase(
    private val database: ElementRepository,
    private val premiumStatusProvider: PremiumFlowProvider
) {

    suspend fun renameDocument(id: Long, name: String) {
        database.rename(id, name)
    }

    suspend fun deleteDocument(id: Long) {
        database.deleteById(id)
    }

    /**
     * Emits whenever either the repository list or the premium flow emits, but only after both
     * have emitted once. distinctUntilChanged drops consecutive equal lists. Each emission is
     * sorted with the most recently modified first.
     */
    fun findAllNotDraftDocuments(): Flow<List<MyDesignsDocument>> {
        return database.observeAll()
            .distinctUntilChanged()
            .combine(premiumStatusProvider.premiumFlow) { documents, isPremium ->
                documents.sortedByDescending { it.modifiedTimestamp }.map {
                    // displayPro is true only for non-premium users with a premium template or
                    // font: isPremium false, template false, font true gives true, while isPremium
                    // true always gives false.
                    MyDesignsDocument(
                        id = it.id,
                        name = it.name,
                        externalId = it.externalId,
                        thumbnailUrl = it.thumbnailUrl,
                        isPremiumTemplate = it.isPremiumTemplate,
                        isPremiumFontUsed = it.isPremiumFontUsed,
                        displayPro = !isPremium && (it.isPremiumTemplate || it.isPremiumFontUsed)
                    )
                }
            }

    }
}
