/*
 * Sets the alignment of one text layer and returns a new canvas state; the layers keep their
 * positions because the list is rebuilt with map.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment

data class ChangeTextAlignmentAction(
    val layerID: String,
    val alignment: TextAlignment
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        // For an unknown id, the original state object is returned without a copy.
        val layer = state.layers.find { it.id == layerID } ?: return state
        // The transform is left as it is here; content that is not text passes through unchanged.
        val newContent = layer.content.let { content ->
            if (content is ContentTypeText) {
                content.copy(alignment = alignment)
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
