/*
 * Parses a template's JSON details into a Document, turns it into a stored draft that keeps the
 * template's thumbnail, id and premium flag, and inserts it through ElementRepository. Any failure
 * is logged and returned as Left instead of being thrown.
 */
package com.brivirel.logomaker.androidApp.templates.domain

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateData
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.toStoredDocument
import io.github.aakira.napier.Napier
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class TemplateSaveUseCase(
    private val logoMakerDatabase: ElementRepository
) {
    /**
     * Insert template to database.
     */
    suspend fun saveTemplate(template: TemplateData): Either<Exception, Long> {
        return try {
            val templateDocument = Document.fromJson(template.details)
            // isPremiumTemplate is the inverse of isFree, while isPremiumFontUsed is always false
            // here.
            val documentEntity = templateDocument.toStoredDocument(
                thumbnailUrl = template.imageUrl,
                externalId = template.id,
                isDraft = true,
                isPremiumTemplate = !template.isFree,
                isPremiumFontUsed = false
            )
            val id = logoMakerDatabase.insert(documentEntity).toLong()
            Right(id)
        } catch (e: Exception) {
            // Exceptions from both JSON parsing and the insert end here, so the caller sees either
            // kind of failure only as Left.
            Napier.e("Can not save template", e)
            Left(e)
        }
    }
}
