/*
 * Tracks which canvas layer is selected and exposes the color of its shape effect as
 * ColorEffectState, or null when the layer has no colored effect. collectSelection is launched in
 * init and runs for the life of viewModelScope. It refreshes that state only when the selected
 * layer id changes, and it stores the id that applyColor later uses. applyColor reads the current
 * canvas state, puts the new color into the existing effect, dispatches ChangeShapeEffectAction
 * and logs the change to analytics.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape.expanded.color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectState
import com.brivirel.logomaker.androidApp.editor.tools.effects.color.ColorEffectViewModel
import com.brivirel.logomaker.androidApp.editor.tools.effects.shape.ShapeEffectAnalytics
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeShapeEffectAction
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShapeEffectsColorsViewModel(
    private val canvasDispatcher: CanvasDispatcher,
    private val shapeEffectsTracker: ShapeEffectAnalytics,
) : ViewModel(), ColorEffectViewModel {

    private val mutableState = MutableLiveData<ColorEffectState?>(null)
    override val state: LiveData<ColorEffectState?>
        get() = mutableState

    /**
     * Last selected layer id seen by collectSelection; it is null both before any selection
     * arrives and while nothing is selected.
     */
    private var selectedLayerId: String? = null

    init {
        viewModelScope.launch { collectSelection() }
    }

    override fun applyColor(with: Color) {
        // The let block yields Unit when an id is present, so the elvis branch logs only when
        // selectedLayerId is null.
        selectedLayerId?.let {
            val layer = findLayerByName(canvasDispatcher.state.value, it)
            val content = layer?.content
            if (content is ContentTypeShape) {
                val previousEffect = content.effect
                val newEffect = withColor(previousEffect, with)
                // NoEffect gives null, and an effect that already has this color fails the
                // inequality check. In both cases no action is dispatched and nothing is logged to
                // analytics.
                if (newEffect != null && previousEffect != newEffect) {
                    canvasDispatcher.dispatch(ChangeShapeEffectAction(it, newEffect))
                    shapeEffectsTracker.logEffectChange(previousEffect, newEffect)
                }
            }
        } ?: Napier.e("Trying to override text effect color when there is no selected text layer")
    }

    private fun withColor(effect: LayerEffect, color: Color): LayerEffect? {
        return when (effect) {
            LayerEffect.NoEffect -> null
            is LayerEffect.Stroke -> effect.copy(color = color)
            is LayerEffect.Shadow -> effect.copy(color = color)
            is LayerEffect.Glow -> effect.copy(color = color)
        }
    }

    /**
     * NoEffect maps to null, so the color picker state is null whenever the shape has no effect.
     */
    private fun toState(shape: ContentTypeShape): ColorEffectState? {
        return when (val effect = shape.effect) {
            LayerEffect.NoEffect -> null
            is LayerEffect.Stroke -> ColorEffectState(effect.color)
            is LayerEffect.Shadow -> ColorEffectState(effect.color)
            is LayerEffect.Glow -> ColorEffectState(effect.color)
        }
    }

    private fun getStateForLayer(canvasState: CanvasState, layerId: String?): ColorEffectState? {
        return findLayerByName(canvasState, layerId)?.content?.let { if (it is ContentTypeShape) toState(it) else null }
    }

    private suspend fun collectSelection() {
        canvasDispatcher.state.collect { canvasState ->
            val selectedLayerId = canvasState.selectedLayerId
            // State is rebuilt only when the selection changes. Switching from layer "a" to "b"
            // recomputes it, but a color change on "a" keeps the old state value because the id is
            // still "a".
            if (selectedLayerId != this.selectedLayerId) {
                val newState = getStateForLayer(canvasState, selectedLayerId)
                mutableState.value = newState
                this.selectedLayerId = selectedLayerId
            }
        }
    }
}
