/*
 * Holds the canvas state in a flow that starts from a default CanvasState, and replaces it with
 * the result of each action dispatched to it.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher

import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DefaultCanvasDispatcher : CanvasDispatcher {

    private val mutableState = MutableStateFlow(CanvasState())

    override val state: StateFlow<CanvasState>
        get() = mutableState

    override fun dispatch(action: CanvasAction) {
        // Because StateFlow skips values equal to the current one, an action that returns the same
        // state notifies no collectors.
        mutableState.value = action.apply(mutableState.value)
    }

}
