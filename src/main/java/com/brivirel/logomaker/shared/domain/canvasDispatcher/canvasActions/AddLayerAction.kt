/*
 * Action that appends the given layer to the end of the layer list and leaves selection and every
 * other field unchanged.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Layer

data class AddLayerAction(
    private val layer: Layer
): CanvasAction {
    override fun apply(state: CanvasState): CanvasState {
        return state.copy(
            layers = state.layers + layer
        )
    }
}
