/*
 * Applies a chosen font to the selected canvas layer, then stores when that font was used and
 * sends an analytics event. Subclasses also get helpers that find which font family a font name
 * belongs to. All work in applyFont runs in viewModelScope, in order: dispatch, then usage time,
 * then logging.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeFontAction
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.fontFamily.FontFamily
import kotlinx.coroutines.launch

abstract class AbstractFontSelectionViewModel(
    private val canvasStore: CanvasDispatcher,
    private val fontUsedTimeStorage: FontUsageHistory,
    private val appEventLogger: AnalyticsLogger,
) : ViewModel() {

    /**
     * If no layer is selected, no ChangeFontAction is dispatched, but the usage time and the
     * analytics event are still recorded.
     */
    fun applyFont(fontName: String, newTransform: Transform, isRandom: Boolean, full: Boolean) {
        viewModelScope.launch {
            canvasStore.state.value.findSelectedLayer()?.let { layer ->
                canvasStore.dispatch(ChangeFontAction(layer.id, fontName, newTransform))
            }
            saveFontUsedTime(fontName)
            logFontSelection(fontName, isRandom, full)
        }
    }

    protected fun containsFontName(fontFamily: FontFamily, fontName: String): Boolean {
        // The name must match one of the four variants exactly, with case counted. Missing bold or
        // italic variants are null, so they never match.
        return fontFamily.bold?.name == fontName
                || fontFamily.italic?.name == fontName
                || fontFamily.boldItalic?.name == fontName
                || fontFamily.regular.name == fontName
    }

    protected fun indexOfFontFamily(fontFamilies: List<FontFamily>, fontName: String): Int {
        // Returns -1 when no family matches. If a name appears in several families, the first one
        // in list order wins.
        return fontFamilies.indexOfFirst { containsFontName(it, fontName) }
    }

    private fun saveFontUsedTime(fontName: String) {
        // The timestamp is the current system time in epoch milliseconds. Later code sorts recent
        // fonts by this value.
        fontUsedTimeStorage.addRecentFont(fontName, kotlinx.datetime.Clock.System.now().toEpochMilliseconds())
    }

    private fun logFontSelection(
        fontName: String,
        isRandom: Boolean,
        full: Boolean
    ) {
        val way = if (isRandom) {
            "Random"
        } else {
            "Manual"
        }
        val picker = if (full) {
            "Full"
        } else {
            "Short"
        }
        // For example, a manual pick from the full picker sends Way "Manual" and Picker "Full",
        // together with the font name.
        appEventLogger.logEvent(AnalyticsEvent("Font", mapOf("Way" to way, "Picker" to picker, "Name" to fontName)))
    }
}
