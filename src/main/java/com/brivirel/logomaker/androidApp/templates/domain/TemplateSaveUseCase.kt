package com.brivirel.logomaker.androidApp.templates.domain

import com.brivirel.logomaker.androidApp.storage.domain.ElementRepository
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateData
import com.brivirel.logomaker.shared.domain.entity.Document
import com.brivirel.logomaker.shared.domain.mapper.DomainStorageMapper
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
            // Parsing template details can throw; that failure, like an insert failure, is
            // returned as Left instead of propagating.
            val templateDocument = Document.parse(template.details)
            val documentEntity = DomainStorageMapper.toStoredDocument(
                document = templateDocument,
                previewUrl = template.imageUrl,
                fromTemplateID = template.templateId,
                isFromTemplate = true,
                isPro = !template.isFree,
                false
            )
            // The repository's insert result is widened to Long and returned as the new document
            // id.
            val id = logoMakerDatabase.insert(documentEntity).toLong()
            Right(id)
        } catch (e: Exception) {
            Napier.e("Can not save template", e)
            Left(e)
        }
    }
}
