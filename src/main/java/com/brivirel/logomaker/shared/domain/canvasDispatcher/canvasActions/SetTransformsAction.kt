/*
 * Replaces the transforms of the layers whose ids appear in the map, in one pass over the list.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Transform

data class SetTransformsAction(val transforms: HashMap<String, Transform>) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState = state.copy(
        layers = state.layers.map { layer ->
            layer.copy(transform = transforms[layer.id] ?: layer.transform)
        }
    )
}
