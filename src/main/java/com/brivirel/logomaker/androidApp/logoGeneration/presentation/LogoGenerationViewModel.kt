/*
 * Loads onboarding templates for the category saved in the start settings, writes them back to
 * those settings as JSON, and emits a one-shot result telling the screen to advance or show an
 * error. generateTemplates launches on viewModelScope and wraps the load in processNoLessThan, so
 * the outcome is posted no sooner than MIN_GENERATION_DURATION after the start. The result is then
 * written to mutableResult, which callers observe through the read-only result.
 */
package com.brivirel.logomaker.androidApp.logoGeneration.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.SingleLiveEvent
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.logoGeneration.domain.GetOnboardingTemplateUseCase
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class LogoGenerationViewModel(
    private val getOnboardingTemplateUseCase: GetOnboardingTemplateUseCase,
    private val appStartSettings: StartSettings
) : ViewModel() {

    private val mutableResult = SingleLiveEvent<LogoGenerationResult>()
    val result: LiveData<LogoGenerationResult> = mutableResult.asLiveData()

    fun generateTemplates() {
        viewModelScope.launch {
            val logoGenerationResult = processNoLessThan(MIN_GENERATION_DURATION) {
                processTemplateGeneration()
            }
            mutableResult.value = logoGenerationResult
        }
    }

    /**
     * Runs action, then delays for whatever time is left so the call lasts at least minDuration,
     * and returns the action's value unchanged. Example: if the action takes 1200 ms with
     * minDuration 3000, it waits another 1800 ms; if it takes 3500 ms, there is no delay. An
     * exception thrown by action propagates without any delay.
     */
    private suspend fun <T : Any> processNoLessThan(
        minDuration: Long,
        action: suspend () -> T
    ): T {
        val start = System.currentTimeMillis()

        val actionResult = action()

        val processDuration = System.currentTimeMillis() - start
        Napier.d("processDuration $processDuration")

        if (processDuration < minDuration) {
            val remaining = minDuration - processDuration
            Napier.d("suspend on $remaining")
            delay(remaining)
        }
        // Logged only, for checking the padded total.
        val resultDuration = System.currentTimeMillis() - start
        Napier.d("resultDuration $resultDuration")
        return actionResult
    }

    private suspend fun processTemplateGeneration(): LogoGenerationResult {
        val categoryId = appStartSettings.selectedCategoryId
        val templates = getOnboardingTemplateUseCase.loadOnboardingTemplates(categoryId)
        // Templates are saved only on success; the failure side returns DisplayError and leaves
        // templatesJson untouched.
        return if (templates.isRight) {
            saveTemplates(templates.get())
            LogoGenerationResult.GoToNextScreen
        } else
            LogoGenerationResult.DisplayError
    }

    private fun saveTemplates(list: List<TemplateViewData>) {
        // ignoreUnknownKeys only affects decoding, so encoding here writes every serialized field
        // of each template.
        val json = Json { ignoreUnknownKeys = true }
        val templatesJson = json.encodeToString(list)
        appStartSettings.templatesJson = templatesJson
    }

    enum class LogoGenerationResult {
        DisplayError,
        GoToNextScreen
    }

    companion object {
        /**
         * In milliseconds, because it is compared with System.currentTimeMillis differences.
         */
        private const val MIN_GENERATION_DURATION = 3000L
    }
}
