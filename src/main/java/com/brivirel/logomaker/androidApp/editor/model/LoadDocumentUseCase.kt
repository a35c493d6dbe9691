/*
 * Loads a stored record by id from the repository, converts it to a domain Document and bundles it
 * with the record's draft, premium-template and thumbnail fields. A missing record, a failed
 * conversion and any thrown exception all come back as a Left rather than propagating. Callers
 * therefore only need to branch on the Either.
 */
package com.brivirel.logomaker.androidApp.editor.model

import com.brivirel.logomaker.androidApp.editor.model.data.LoadedDocumentData
import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.shared.domain.mapper.toDocument
import io.github.aakira.napier.Napier
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class LoadDocumentUseCase(private val logoMakerDatabase: ElementRepository) {
    suspend fun loadDocument(id: Long): Either<Exception, LoadedDocumentData> = try {
        val stored = logoMakerDatabase.getById(id)
        val document = stored?.toDocument()
        // Both the record and its converted document must be non-null; if either is null, the
        // result is the Left below.
        if (stored != null && document != null) {
            val isDraft = stored.isDraft
            val isPremiumTemplate = stored.isPremiumTemplate
            val thumbnailFilePath = stored.thumbnailUrl
            Right(
                LoadedDocumentData(
                    isDraft = isDraft,
                    isPremiumTemplate = isPremiumTemplate,
                    thumbnailFilePath = thumbnailFilePath,
                    document = document
                )
            )
        } else {
            Left(
                IllegalStateException("no document by id")
            )
        }
    } catch (e: Exception) {
        // Exceptions from the repository or the mapper are logged and returned as the Left value
        // instead of being rethrown.
        Napier.e("Can not load doc", e)
        Left(e)
    }
}
