/*
 * Mirrors the selected shape layer's effect into LiveData and applies effect changes through the
 * canvas dispatcher. The init block collects canvas state for as long as viewModelScope lives.
 * changeEffect dispatches a ChangeShapeEffectAction and either logs the change at once or stores
 * the previous effect in pendingEffect. applyPendingEffect later logs one event from that stored
 * effect to whatever the shape holds at that moment.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.shape

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeShapeEffectAction
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ShapeEffectsViewModel(
    private val canvasStore: CanvasDispatcher,
    private val effectsTracker: ShapeEffectAnalytics
) : ViewModel() {

    private val mutableState = MutableLiveData<LayerEffect>()
    val state = mutableState.asLiveData()
    /**
     * Effect the shape had before the latest non-immediate change; each such change overwrites it.
     */
    private var pendingEffect: LayerEffect? = null

    init {
        viewModelScope.launch {
            canvasStore.state.collect { updateShapeState(it) }
        }
    }

    private fun updateShapeState(state: CanvasState) {
        // When nothing is selected, or the selection is not a shape, the LiveData keeps its last
        // value.
        val shapeLayer = state.findSelectedLayer()?.content as? ContentTypeShape ?: return
        mutableState.value = shapeLayer.effect
    }

    /**
     * Logs the change from the saved effect to the shape's current effect and clears pendingEffect,
     * so calling this again logs nothing.
     */
    fun applyPendingEffect() {
        pendingEffect?.run {
            // If no shape is selected, this returns early and keeps pendingEffect for a later
            // call.
            val shapeLayer =
                canvasStore.state.value.findSelectedLayer()?.content as? ContentTypeShape ?: return
            effectsTracker.logEffectChange(this, shapeLayer.effect)
            pendingEffect = null
        }
    }

    fun changeEffect(newEffect: LayerEffect, immediate: Boolean) {
        val shapeLayer = canvasStore.state.value.findSelectedLayer()?.content as? ContentTypeShape ?: return
        val oldEffect = shapeLayer.effect
        // When the effect is unchanged, nothing is dispatched or logged.
        if (oldEffect != newEffect) {
            canvasStore.state.value.selectedLayerId?.apply {
                canvasStore.dispatch(ChangeShapeEffectAction(
                    layerID = this,
                    effect = newEffect
                ))
            }
            if (immediate) {
                effectsTracker.logEffectChange(oldEffect, newEffect)
            } else {
                // For example, Stroke→Shadow stores Stroke, and then Shadow→Glow overwrites it
                // with Shadow, so applyPendingEffect would log from Shadow to Glow.
                pendingEffect = oldEffect
            }
        }
    }
}
