/*
 * Sets the opacity of each layer whose id matches, in a newly built layer list; if no layer has
 * that id, the same state object is returned.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState

data class ChangeOpacityAction(
    val layerID: String,
    val opacity: Float,
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID } ?: return state
        val updated = layer.copy(opacity = opacity)
        val updatedLayers = state.layers.map {
            if (it.id == layerID) updated else it
        }
        return state.copy(layers = updatedLayers)
    }
}
