package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState

data class SelectLayerAction(val layerID: String?) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState {
        val layer = state.layers.find { it.id == layerID }
        // The background can be selected as well, although it is not in the layer list
        val newSelectedId = layer?.id ?: if (layerID == state.background.id) layerID else null
        return state.copy(selectedLayerId = newSelectedId)
    }
}
