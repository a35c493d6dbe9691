/*
 * Deletes a stored document by id through ElementRepository and reports the outcome as Either:
 * Right holding the id on success, Left holding any caught Exception.
 */
package com.brivirel.logomaker.androidApp.editor.model

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class DeleteDocumentUseCase(private val logoMakerDatabase: ElementRepository) {

    suspend fun deleteDocument(documentId: Long): Either<Exception, Long> = try {
        logoMakerDatabase.deleteById(documentId)
        Right(documentId)
    } catch (e: Exception) {
        Left(e)
    }

}
