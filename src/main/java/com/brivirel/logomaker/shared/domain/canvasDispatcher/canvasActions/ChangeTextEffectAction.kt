/*
 * Applies a text effect to the layer with the given id and returns a new state; a missing id
 * returns the input state, and non-text content is kept as it was.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextEffect

data class ChangeTextEffectAction(
    val layerID: String,
    val textEffect: TextEffect,
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID } ?: return state

        val updatedContent = when (val content = layer.content) {
            is ContentTypeText -> content.copy(textEffect = textEffect)
            else -> content
        }

        val updatedLayer = layer.copy(content = updatedContent)

        // Each layer whose id matches gets the same updated copy; the others are reused as they
        // are.
        val updatedLayers = state.layers.map {
            if (it.id == layerID) updatedLayer else it
        }

        return state.copy(layers = updatedLayers)
    }
}
