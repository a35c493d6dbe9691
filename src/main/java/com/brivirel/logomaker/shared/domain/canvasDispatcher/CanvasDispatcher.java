package com.brivirel.logomaker.shared.domain.canvasDispatcher;

import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction;

import kotlinx.coroutines.flow.d0;

public interface CanvasDispatcher
{
    /**
     * The state holder always has a current value for readers.
     */
    d0<CanvasState> getState();
    
    /**
     * Each action turns one CanvasState into the next one.
     */
    void dispatch(final CanvasAction action);
}
