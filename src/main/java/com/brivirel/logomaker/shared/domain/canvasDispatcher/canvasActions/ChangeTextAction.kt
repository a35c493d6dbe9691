/*
 * Replaces the text of a text layer together with its transform, producing a new state in which
 * every other layer is reused as it is.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

data class ChangeTextAction(
    val layerID: String,
    val text: String,
    val transform: Transform,
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID } ?: return state
        // If the content is not text, only the transform changes and the text argument is ignored.
        val content = layer.content.let { c ->
            if (c is ContentTypeText) c.copy(text = text) else c
        }
        val newLayer = layer.copy(content = content, transform = transform)

        val newLayers = state.layers.map { if (it.id == layerID) newLayer else it }
        return state.copy(layers = newLayers)
    }
}
