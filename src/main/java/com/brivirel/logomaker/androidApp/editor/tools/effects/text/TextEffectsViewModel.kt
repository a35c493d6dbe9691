/*
 * Connects the canvas store and the text effects UI. It mirrors the selected text layer's effect
 * into LiveData and applies chosen effects by dispatching ChangeTextEffectAction. Each applied
 * change is either logged through TextEffectsAnalytics at once or parked in lastEffect until
 * commitPendingEffect is called. A run of unlogged changes therefore yields a single event, from
 * the parked effect to the layer's current one.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.base.asLiveData
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeTextEffectAction
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Handles text effects changes
 */
internal class TextEffectsViewModel(
    private val canvasStore: CanvasDispatcher,
    private val effectsTracker: TextEffectsAnalytics
) : ViewModel() {

    private val _state = MutableLiveData<TextEffect>()
    val state: LiveData<TextEffect> = _state.asLiveData()

    // Effect before the latest untracked change; logged later by commitPendingEffect
    private var lastEffect: TextEffect? = null

    init {
        // Collection runs for the ViewModel's lifetime and is cancelled with viewModelScope.
        viewModelScope.launch {
            canvasStore.state.collect { publishState(it) }
        }
    }

    private fun publishState(canvasState: CanvasState) {
        val layer = canvasState.findSelectedLayer()
        // When no text layer is selected, the LiveData keeps its previous value.
        val contentType = layer?.content as? ContentTypeText ?: return
        _state.value = contentType.textEffect
    }

    private fun getCurrentLayer(): Layer? {
        return canvasStore.state.value.findSelectedLayer()
    }

    private fun getCurrentText(): ContentTypeText? {
        val layer = getCurrentLayer() ?: return null
        return layer.content as? ContentTypeText
    }

    /** Logs the last change if there was any */
    fun commitPendingEffect() {
        val lastEffect = lastEffect ?: return
        // The pending effect is kept when no text layer is selected, so a later call can still log
        // it.
        val currentText = getCurrentText() ?: return
        effectsTracker.logChange(lastEffect, currentText.textEffect)
        this.lastEffect = null
    }

    fun setEffect(newEffect: TextEffect, remember: Boolean) {
        val layer = getCurrentLayer() ?: return
        val contentType = layer.content as? ContentTypeText ?: return
        val oldEffect = contentType.textEffect
        // Equal effects dispatch nothing and log nothing, so repeating the current choice does
        // nothing.
        if (oldEffect != newEffect) {
            canvasStore.dispatch(ChangeTextEffectAction(layer.id, newEffect))
            rememberOrTrack(remember, oldEffect, newEffect)
        }
    }

    private fun rememberOrTrack(remember: Boolean, oldEffect: TextEffect, newEffect: TextEffect) {
        if (remember) {
            effectsTracker.logChange(oldEffect, newEffect)
        } else {
            lastEffect = oldEffect
        }
    }
}
