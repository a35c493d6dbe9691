/*
 * Loads a stored document by id, maps it into the shared Document entity and pairs it with the
 * stored record's externalId. No failure escapes the call: a lookup exception, a missing record or
 * a mapping exception each come back as Left, and both kinds of exception are logged through
 * Napier.
 */
package com.brivirel.logomaker.androidApp.export

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toDocument

import io.github.aakira.napier.Napier

import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class LoadDocumentUseCase(
    private val logoMakerDatabase: ElementRepository,
) {
    suspend fun loadDocument(id: Long): Either<Exception, Pair<Document, Long>> {
        val document = try {
            logoMakerDatabase.getById(id)
        } catch (e: Exception) {
            Napier.e("Can not load doc", e)
            return Left(e)
        }

        return try {
            // A missing record returns Left from inside the try block without being logged.
            if (document == null) {
                return Left(IllegalStateException("no document by id"))
            }
            val dbDoc = document.toDocument()
            Right(dbDoc to document.externalId)
        } catch (e: Exception) {
            Napier.e("Can not load doc", e)
            Left(e)
        }
    }

}
