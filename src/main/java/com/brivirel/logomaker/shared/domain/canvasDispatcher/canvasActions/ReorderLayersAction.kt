/*
 * Rebuilds the layer list in newOrderIDs order, dropping any layer the list does not name.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState

data class ReorderLayersAction(val newOrderIDs: List<String>) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState {
        val reordered = newOrderIDs.mapNotNull { id ->
            state.layers.find { it.id == id }
        }
        // The selection survives only if the selected layer is still listed. A selected background
        // is never in layers, so its selection becomes null.
        val newSelectedId = reordered.find { it.id == state.selectedLayerId }?.id
        return state.copy(layers = reordered, selectedLayerId = newSelectedId)
    }
}
