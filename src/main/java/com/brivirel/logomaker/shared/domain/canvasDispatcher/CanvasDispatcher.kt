/*
 * Single entry point for canvas changes: callers send a CanvasAction to dispatch and read or
 * collect the resulting CanvasState from state.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher

import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import kotlinx.coroutines.flow.StateFlow

interface CanvasDispatcher {
    /**
     * The state holder always has a current value for readers.
     */
    val state: StateFlow<CanvasState>

    /**
     * Each action turns one CanvasState into the next one.
     */
    fun dispatch(action: CanvasAction)
}
