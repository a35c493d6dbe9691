/*
 * Holds the color of the selected text layer's effect and applies new colors through the canvas
 * dispatcher. The init block starts collecting dispatcher state. Each time the selected layer id
 * changes, the collector recomputes the exposed state and records the id. applyColor reads the
 * current canvas state for that id. It builds a recolored copy of the effect, then dispatches
 * ChangeTextEffectAction and logs the change, but only when the copy differs. Until the collector
 * has seen a selection, applyColor only logs an error.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectState
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.TextEffectsAnalytics
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeTextEffectAction
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class TextEffectsColorsViewModel(
    private val canvasDispatcher: CanvasDispatcher,
    private val textEffectsTracker: TextEffectsAnalytics,
) : ViewModel(), ColorEffectViewModel {

    override val state: LiveData<ColorEffectState?>
        get() = mutableState
    /**
     * Starts as null, meaning there is no effect color to show.
     */
    private val mutableState = MutableLiveData<ColorEffectState?>(null)

    /**
     * Written only by collectSelection and read by applyColor, which uses it to find the layer to
     * recolor.
     */
    private var selectedLayerId: String? = null
    init {
        viewModelScope.launch {
            collectSelection()
        }
    }


    override fun applyColor(color: Color) {
        val layerId = selectedLayerId
        if (layerId == null) {
            Napier.e("Trying to override text effect color when there is no selected text layer")
            return
        }

        val canvasState = canvasDispatcher.state.value
        // Reads the latest state synchronously, and returns silently when the selected layer is no
        // longer in it.
        val layer = findLayerByName(canvasState, layerId) ?: return

        val content = layer.content as? ContentTypeText ?: return
        val oldEffect = content.textEffect
        val newEffect = buildColoredContent(oldEffect, color)
        // Choosing the color the effect already has gives an equal copy, so nothing is dispatched
        // or logged. NoEffect yields null and is also skipped.
        if (newEffect != null && oldEffect != newEffect) {
            // Apply new effect
            canvasDispatcher.dispatch(action = ChangeTextEffectAction(layerId, newEffect))
            textEffectsTracker.logChange(oldEffect, newEffect)
        }
    }

    /**
     * The when has no else branch, so adding a TextEffect subtype forces this mapping to be
     * updated.
     */
    private fun buildColoredContent(content: TextEffect, color: Color): TextEffect? {
        return when (content) {
            TextEffect.NoEffect -> null

            is TextEffect.Outline -> content.copy(color = color)
            is TextEffect.Stroke -> content.copy(color = color)
            is TextEffect.Shadow -> content.copy(color = color)
            is TextEffect.Glow -> content.copy(color = color)
        }
    }

    private fun findEffectsState(canvasState: CanvasState, layerId: String?): ColorEffectState? {
        val layer = findLayerByName(canvasState, layerId) ?: return null
        val content = layer.content as? ContentTypeText ?: return null
        return content.toEffectsState()
    }

    /**
     * Mirrors buildColoredContent. NoEffect maps to null, so the panel shows no current color.
     */
    private fun ContentTypeText.toEffectsState(): ColorEffectState? {
        return when (val effect = this.textEffect) {
            TextEffect.NoEffect -> null
            is TextEffect.Outline -> ColorEffectState(effect.color)
            is TextEffect.Stroke -> ColorEffectState(effect.color)
            is TextEffect.Shadow -> ColorEffectState(effect.color)
            is TextEffect.Glow -> ColorEffectState(effect.color)
        }
    }

    /**
     * Updates state only when the selected id changes. If the same layer stays selected, for
     * example A then A after a recolor, nothing is recomputed. A selection of A then B reloads the
     * state from B's effect.
     */
    private suspend fun collectSelection() {
        canvasDispatcher.state.collect { canvasState ->
            val layerId = canvasState.selectedLayerId
            if (layerId != selectedLayerId) {
                // LiveData setValue must run on the main thread, and viewModelScope's Main
                // dispatcher provides that. The state is set before the id is stored.
                mutableState.value = findEffectsState(canvasState, layerId)
                selectedLayerId = layerId
            }
        }
    }
}
