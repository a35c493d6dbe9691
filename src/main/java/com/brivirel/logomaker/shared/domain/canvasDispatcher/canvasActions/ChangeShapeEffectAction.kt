/*
 * Swaps the effect on a shape layer and returns a new canvas state with that layer replaced in
 * place, so the order of layers is kept.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.LayerEffect

data class ChangeShapeEffectAction(
    val layerID: String,
    val effect: LayerEffect
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        // An id that is not in the list returns the given state untouched, so the action does
        // nothing.
        val layer = state.layers.find { it.id == layerID } ?: return state
        // Only shape content gets the effect; other content types are kept, though the layer is
        // still copied and swapped in.
        val newContent = layer.content.let { content ->
            if (content is ContentTypeShape) {
                content.copy(effect = effect)
            } else {
                content
            }
        }
        val newLayer = layer.copy(content = newContent)
        val newLayers = state.layers.map {
            if (it.id == layerID) {
                newLayer
            } else {
                it
            }
        }

        return state.copy(layers = newLayers)
    }
}
