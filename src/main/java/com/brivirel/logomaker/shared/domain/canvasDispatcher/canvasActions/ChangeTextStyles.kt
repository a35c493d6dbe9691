/*
 * Replaces the whole list of text styles on a text layer, without merging it with the old list,
 * and sets the layer's transform in the same update.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextStyles

data class ChangeTextStyles(
    val layerID: String,
    val textStyles: List<TextStyles>,
    val transform: Transform
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID } ?: return state
        // An empty list replaces whatever styles the layer had; a non-text layer still receives
        // the new transform.
        val content = layer.content.let { c ->
            if (c is ContentTypeText) c.copy(textStyles = textStyles) else c
        }
        val newLayer = layer.copy(content = content, transform = transform)

        val newLayers = state.layers.map { if (it.id == layerID) newLayer else it }
        return state.copy(layers = newLayers)
    }
}
