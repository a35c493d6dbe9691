package com.brivirel.logomaker.androidApp.templates.domain

import com.brivirel.logomaker.androidApp.network.ApiClient
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateData
import com.brivirel.logomaker.androidApp.templates.data.mapper.toTemplateData
import io.github.aakira.napier.Napier
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

class TemplateLoadingUseCase internal constructor(
    private val apiClient: ApiClient
) {
    /**
     * Load template from server by id.
     * @return Right with the loaded template, or Left with the exception that occurred.
     */
    suspend fun loadTemplate(templateId: Long): Either<Exception, TemplateData> {
        return try {
            // The response nests artData twice; both levels are read, and any missing field or
            // network failure surfaces as an exception.
            Right(apiClient.searchTemplateById(templateId).artData.artData.toTemplateData())
        } catch (e: Exception) {
            Napier.e("Can not download template with id $templateId", e)
            Left(e)
        }
    }
}
