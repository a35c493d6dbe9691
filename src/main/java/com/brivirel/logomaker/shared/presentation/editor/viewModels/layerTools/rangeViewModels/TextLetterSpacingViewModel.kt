/*
 * Manages a font size control for a selected text layer, with both a slider range and typed input.
 * On canvas changes it divides the stored font size by the canvas's currentScale and clamps the
 * result to the limits of a CanvasDispatcherConfig built with 1f. Typed text is checked by
 * isValidInput, then applyInput parses and clamps it and returns a value only when it differs from
 * the one shown. getCanvasScale exposes the scale used in that division, and a Transform with a
 * size becomes a ChangeFontSizeAction.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcherConfig
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeFontSizeAction
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

class TextLetterSpacingViewModel(
    canvasStore: CanvasDispatcher,
) : RangeViewModel<ChangeFontSizeAction, Pair<Transform, Float>>(canvasStore) {

    override fun onCanvasStateChanged(state: CanvasState) {
        val layer = canvasStore.state.value.findSelectedLayer() ?: return
        val content = layer.content as? ContentTypeText ?: return
        // The shown size is unscaled: a stored fontSize of 48 at currentScale 2 shows as 24. The
        // scale comes from the passed state, while the layer comes from the store's current state.
        val currentValue = content.fontSize / state.currentScale
        // A new config is built on every call to supply the limits.
        val config = CanvasDispatcherConfig(1f)
        val minValue = config.minFontSize
        val maxValue = config.maxFontSize
        mutableState.value = State(
            minValue = minValue,
            maxValue = maxValue,
            currentValue = minOf(maxOf(minValue, currentValue), maxValue)
        )
    }

    override fun createAction(layerId: String, actionParams: Pair<Transform, Float>): ChangeFontSizeAction {
        return ChangeFontSizeAction(layerId, actionParams.first, actionParams.second)
    }

    fun getCanvasScale(): Float {
        return canvasStore.state.value.currentScale
    }

    /**
     * Parses and clamps the text and returns the new value, or null when it is unparsable or equal
     * to the current one; for example, "24,0" with 24 shown gives null.
     */
    fun applyInput(text: String): Float? {
        val newValue = parseInput(text)
        if (newValue != null) {
            // With no State published yet it returns null at once, without reposting.
            val currentState = state.value ?: return null
            val coercedValue = newValue.coerceIn(currentState.minValue, currentState.maxValue)
            if (coercedValue != currentState.currentValue) return coercedValue
        }
        // We update state to handle input change properly
        mutableState.value = state.value
        return null
    }

    fun parseInput(text: String?): Float? {
        // A comma counts as a decimal separator, so "1,5" parses to 1.5; null or unparsable text
        // gives null.
        return text?.replace(",", ".")?.toFloatOrNull()
    }

    /**
     * Validates user's input
     * @param text [String]
     * @return true if input if valid
     */
    fun isValidInput(text: String): Boolean {
        // Empty text is valid so the field can be cleared; otherwise it must parse and be at most
        // five characters, so "123.4" passes and "1234.5" fails.
        if (text.isNotEmpty()) {
            val value: Float = parseInput(text) ?: return false
            return text.length <= 5
        }
        return true
    }
}
