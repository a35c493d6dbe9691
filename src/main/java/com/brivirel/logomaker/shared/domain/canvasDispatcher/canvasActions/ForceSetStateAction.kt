/*
 * Replaces the whole canvas state with the carried one and ignores the incoming state.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState

data class ForceSetStateAction(val state: CanvasState) : CanvasAction {
    override fun apply(state: CanvasState): CanvasState = this.state
}
