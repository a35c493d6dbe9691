/*
 * Single-method contract that turns one canvas state into the next.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions;

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState;

public interface CanvasAction
{
    CanvasState apply(final CanvasState state);
}
