/*
 * Action that sets a text layer's font size together with its new transform; layers holding other
 * content receive only the transform.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

data class ChangeFontSizeAction(
    private val layerID: String,
    private val transform: Transform,
    private val fontSize: Float
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        // If no layer has this id, the original state is returned with nothing changed.
        val targetLayer = state.layers.find { it.id == layerID } ?: return state
        val content = targetLayer.content
        val modifiedContent = if (content is ContentTypeText) {
            content.copy(fontSize = fontSize)
        } else {
            content
        }
        val modifiedLayer = targetLayer.copy(
            transform = transform,
            content = modifiedContent
        )
        // Replaces the match in place so layer order is preserved, and any layer sharing the id is
        // replaced as well.
        val modifiedLayers = state.layers.map {
            if (it.id == layerID) modifiedLayer else it
        }
        return state.copy(layers = modifiedLayers)
    }
}
