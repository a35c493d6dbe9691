/*
 * Writes an edited document back through the repository, always storing it as a non-draft. It
 * returns the document's id on success, or the caught exception on failure.
 */
package com.brivirel.logomaker.androidApp.editor.model

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import io.github.aakira.napier.Napier
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class UpdateDocumentUseCase(private val logoMakerDatabase: ElementRepository) {
    suspend fun updateDocument(
        projectId: Long,
        imageName: String,
        document: Document,
        isPremiumUnlocked: Boolean,
        isPremiumFontUsed: Boolean
    ): Either<Exception, Long> = try {
        // projectId is stored as the external id and imageName as the thumbnail reference;
        // isPremiumUnlocked is stored as the premium-template flag.
        val stored = document.toStoredDocument(
            thumbnailUrl = imageName,
            externalId = projectId,
            isDraft = false,
            isPremiumTemplate = isPremiumUnlocked,
            isPremiumFontUsed = isPremiumFontUsed
        )
        logoMakerDatabase.update(stored)
        // The id returned is the one already held by the document, not a value produced by the
        // update.
        Right(document.dbId)
    } catch (e: Exception) {
        Napier.e("Can not update document", e)
        Left(e)
    }
}
