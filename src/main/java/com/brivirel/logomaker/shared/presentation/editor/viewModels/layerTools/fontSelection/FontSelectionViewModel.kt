/*
 * Keeps the font picker's collapsed state in step with the canvas. It maps the font family group
 * to UI fonts and marks which ones the user may use. It then publishes the selected text layer's
 * font index together with that list. Loading runs first, and both the canvas collector and the
 * one-time premium refresh join on it, so they never read empty lists. The state is null whenever
 * the selected layer is not text.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.fontFamily.Font
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamilyGroup
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class FontSelectionViewModel(
    private val canvasStore: CanvasDispatcher,
    private val fontFontsFamiliesProvider: FontFamilyGroup,
    fontUsedTimeStorage: FontUsageHistory,
    private val premiumStatusProvider: PremiumFlowProvider,
    appEventLogger: AnalyticsLogger
) : AbstractFontSelectionViewModel(
    canvasStore = canvasStore,
    fontUsedTimeStorage = fontUsedTimeStorage,
    appEventLogger = appEventLogger
) {

    data class CollapsedState(
        val selectedFontIndex: Int,
        val fonts: List<UIFont>
    )

    private var fonts: List<UIFont> = emptyList()
    private var fontFamilies: List<FontFamily> = emptyList()
    private val _state = MutableLiveData<CollapsedState?>(null)
    val state: LiveData<CollapsedState?> get() = _state

    init {
        // The load itself is synchronous, but it is wrapped in a job so the two coroutines below
        // can join on it before touching fonts or fontFamilies.
        val generateFontsJob = viewModelScope.launch {
            loadFontFamilies()
        }

        viewModelScope.launch {
            generateFontsJob.join()
            canvasStore.state.collect { publishCollapsedState(it) }
        }

        viewModelScope.launch {
            generateFontsJob.join()
            // take(1) applies only the first premium value, so a later change in premium status
            // does not rebuild the list.
            premiumStatusProvider
                .premiumFlow
                .take(1)
                .collect {
                    rebuildFontList(it)
                    // Nothing is published when no text layer is selected; the next canvas
                    // emission will carry the rebuilt fonts.
                    _state.value?.let { current -> _state.value = current.copy(fonts = fonts) }
                }
        }
    }

    private fun loadFontFamilies() {
        fontFamilies = fontFontsFamiliesProvider.variants
        rebuildFontList(premiumStatusProvider.premiumFlow.value)
    }

    private fun rebuildFontList(isUserPremium: Boolean) {
        fonts = fontFamilies.mapToUiFont(isUserPremium)
    }

    private fun publishCollapsedState(state: CanvasState) {
        val selectedContent = state.findSelectedLayer()?.content
        _state.value = if (selectedContent is ContentTypeText) {
            // The index is looked up in fontFamilies, and fonts is mapped from that list
            // one-to-one in the same order, so the index addresses both lists.
            val fontIndex = indexOfFontFamily(fontFamilies, selectedContent.fontName)
            CollapsedState(fontIndex, fonts)
        } else {
            null
        }
    }

    data class UIFont(
        val displayName: String,
        val font: Font,
        val isFree: Boolean
    )

    private fun List<FontFamily>.mapToUiFont(isUserPremium: Boolean): List<UIFont> {
        /**
         * Builds a presized list with one entry per family, in family order, each using the
         * family's regular style; for example, a pro family shown to a non-premium user gets
         * isFree false.
         */
        return fold<FontFamily, MutableList<UIFont>>(ArrayList(size)) { fonts, elem ->
            fonts.apply {
                // Premium fonts count as free for premium users
                add(
                    UIFont(
                        elem.name,
                        elem.regular,
                        !elem.metadata.isProFont or isUserPremium
                    )
                )
            }
        }
    }
}
