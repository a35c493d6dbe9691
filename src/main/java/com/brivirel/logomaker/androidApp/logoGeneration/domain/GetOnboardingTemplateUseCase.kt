/*
 * Fetches onboarding templates for a quality setting and returns either the mapped view data or
 * the caught Exception, so callers branch on Either instead of catching.
 */
package com.brivirel.logomaker.androidApp.logoGeneration.domain

import com.brivirel.logomaker.androidApp.network.ApiClient
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData
import it.czerwinski.kotlin.util.Either
import it.czerwinski.kotlin.util.Left
import it.czerwinski.kotlin.util.Right

internal class GetOnboardingTemplateUseCase(
    private val apiClient: ApiClient
) {

    suspend fun loadOnboardingTemplates(
        qualitySettingId: Long
    ): Either<Exception, List<TemplateViewData>> = try {
        val response = apiClient.onboardingTemplates(qualitySettingId)
        // Mapping runs inside the try, so a mapping failure also becomes a Left.
        Right(response.toTemplateViewDataList())
    } catch (exception: Exception) {
        Left(exception)
    }
}
