/*
 * Drives the onboarding logo picker. loadTemplates decodes the template list stored as JSON in
 * StartSettings and publishes it through state. onTemplateClick loads the picked template, saves
 * it and reports each step through templateResult. When premiumFlow is true at load time, every
 * template is shown as free. The decoded list is kept in templates so the analytics event can look
 * up the picked item, and a click before loadTemplates has filled it logs no event.
 */
package com.brivirel.logomaker.androidApp.logoSelection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsFormat
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.startNavigation.StartSettings
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.templates.TemplateViewData
import com.brivirel.logomaker.androidApp.templates.data.entity.EmptyTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.LoadingTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateErrorEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateIdsData
import com.brivirel.logomaker.androidApp.templates.domain.TemplateLoadingUseCase
import com.brivirel.logomaker.androidApp.templates.domain.TemplateSaveUseCase
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogoSelectionViewModel(
    private val appStartSettings: StartSettings,
    private val premiumStatusProvider: PremiumFlowProvider,
    private val templateLoadingUseCase: TemplateLoadingUseCase,
    private val templateSaveUseCase: TemplateSaveUseCase
) : ViewModel(), KoinComponent {

    private val mutableState = MutableLiveData<LogoSelectionState>(LogoSelectionLoading)
    val state = mutableState.asLiveData()

    /**
     * Starts as EmptyTemplateItem, with no pick in progress. loadTemplate moves it to
     * LoadingTemplateItem and then to a data or error event.
     */
    private val mutableTemplateResult = MutableLiveData<TemplateEvent>(EmptyTemplateItem)
    val templateResult = mutableTemplateResult.asLiveData()

    private val analytics: AnalyticsLogger by inject()

    /**
     * Holds the decoded list from before premium unlocking, so "Pro" in the analytics event
     * reflects the stored isFree even for premium users.
     */
    private var templates = emptyList<TemplateViewData>()

    fun onTemplateClick(id: Long) {
        viewModelScope.launch {
            // Set before loading, so onboarding counts as done even when the template fails to
            // load or save.
            appStartSettings.isOnboardingDone = true
            loadTemplate(id)
            // Runs only after the suspending loadTemplate returns, so failed picks are logged too.
            trackTemplatePick(id)
        }
    }

    private fun loadTemplatesFromSettings(): List<TemplateViewData> {
        val templatesJson = appStartSettings.templatesJson
        val json = Json {
            // Keys in the stored JSON that TemplateViewData does not declare are skipped instead
            // of failing the decode.
            ignoreUnknownKeys = true
        }
        return json.decodeFromString(templatesJson)
    }

    private fun trackTemplatePick(id: Long) {
        // Logs nothing when the id is not in templates.
        templates.find { it.id == id }?.let { template ->
            //Analytics
            analytics.logEvent(
                AnalyticsEvent(
                    name = "Pick Template Onboarding",
                    params = mapOf(
                        "Template id" to "$id",
                        "Pro" to AnalyticsFormat.toYesNo(!template.isFree)
                    )
                )
            )
        }
    }

    private suspend fun loadTemplate(id: Long) {
        mutableTemplateResult.value = LoadingTemplateItem

        val templateLoadingResult = templateLoadingUseCase.loadTemplate(id)
        // A failed load ends here with the loading error, and nothing is saved.
        if (!templateLoadingResult.isRight) {
            mutableTemplateResult.value =
                TemplateErrorEvent(id, templateLoadingResult.left.get())
            return
        }

        val template = templateLoadingResult.get()
        val templateSavingResult = templateSaveUseCase.saveTemplate(template)
        if (templateSavingResult.isRight) {
            // Carries both the id returned by the save and the picked id, with the Onboarding
            // screen ordinal as the launch source.
            mutableTemplateResult.value = TemplateDataEvent(
                TemplateIdsData(templateSavingResult.get(), id),
                launchSourceId = EditorScreen.Onboarding.ordinal
            )
        } else {
            mutableTemplateResult.value =
                TemplateErrorEvent(id, templateSavingResult.left.get())
        }
    }

    fun loadTemplates() {
        viewModelScope.launch {
            try {
                // Assigned only when decoding succeeds. After an exception the previous list stays
                // and the state becomes Empty.
                templates = loadTemplatesFromSettings()
                val preparedTemplates =
                    if (premiumStatusProvider.premiumFlow.value) {
                        prepareTemplates(templates)
                    } else {
                        templates
                    }
                mutableState.value = LogoSelectionLoaded(preparedTemplates)
            } catch (e: Exception) {
                Napier.e("Load templates error")
                mutableState.value = LogoSelectionEmpty
            }
        }
    }

    /**
     * For [A free, B paid], returns [A, copy of B with isFree = true]. Templates that are already
     * free are reused as they are.
     */
    private fun prepareTemplates(templates: List<TemplateViewData>): List<TemplateViewData> {
        return templates.map { template ->
            if (!template.isFree) {
                template.copy(isFree = true)
            } else {
                template
            }
        }
    }
}
