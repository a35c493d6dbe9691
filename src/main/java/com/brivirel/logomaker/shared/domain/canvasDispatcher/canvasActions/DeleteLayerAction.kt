/*
 * Removes every layer with the given id and clears the selection when the selected layer was one
 * of those removed.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState

data class DeleteLayerAction(
    val layerID: String
) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        // An id that matches nothing leaves the same layers in place, though a new state is still
        // built.
        val updatedLayers = state.layers.filterNot { it.id == layerID }
        return state.copy(layers = updatedLayers)
            .let {
                // Keep the selection only if the selected layer still exists
                val layer = it.layers.find { l -> l.id == it.selectedLayerId }
                it.copy(selectedLayerId = layer?.id)
            }
    }
}
