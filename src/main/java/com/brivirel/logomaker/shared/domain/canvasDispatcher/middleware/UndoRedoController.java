/*
 * Undo and redo operations, plus history clearing and queries that report whether undo or redo is
 * possible.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware;

public interface UndoRedoController
{
    boolean canUndo();
    
    void undo();
    
    void redo();
    
    void clearHistory();
    
    boolean canRedo();
}
