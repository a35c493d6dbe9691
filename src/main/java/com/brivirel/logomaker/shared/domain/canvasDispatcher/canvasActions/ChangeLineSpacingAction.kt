/*
 * Sets the line spacing of one text layer and replaces its transform in the same step, returning a
 * new canvas state rather than changing the old one. If no layer has the given id, the input state
 * comes back unchanged.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

data class ChangeLineSpacingAction(
    val layerID: String,
    val transform: Transform,
    val lineSpacing: Float,
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID } ?: return state
        // Non-text content passes through as it is, but the layer still takes the new transform.
        val content = layer.content.let { contentType ->
            if (contentType is ContentTypeText) {
                contentType.copy(lineSpacing = lineSpacing)
            } else contentType
        }
        val newLayer = layer.copy(content = content, transform = transform)

        val newLayers = state.layers.map {
            if (it.id == layerID) newLayer else it
        }

        return state.copy(layers = newLayers)
    }
}
