/*
 * Action that replaces one layer's transform and keeps its content as it is, finding the layer by
 * id and rebuilding the list with it in place.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform

data class ChangeLayerTransformAction(
    private val layerID: String?,
    private val transform: Transform
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        // An unmatched layerID, including null when no layer's id is null, returns the state
        // unchanged.
        val targetLayer = state.layers.find { it.id == layerID } ?: return state
        val modifiedLayer = targetLayer.copy(
            transform = transform
        )
        val modifiedLayers = state.layers.map {
            if (it.id == layerID) modifiedLayer else it
        }
        return state.copy(layers = modifiedLayers)
    }
}
