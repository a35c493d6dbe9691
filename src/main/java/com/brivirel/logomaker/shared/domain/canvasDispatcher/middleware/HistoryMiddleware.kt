package com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ForceSetStateAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SelectLayerAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SetSVGColorsAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SetTransformsAction
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps snapshots of states before recordable actions; batchDepth counts how many snapshots back
 * from the end the canvas currently shows.
 */
class HistoryMiddleware(val next: CanvasDispatcher) : CanvasDispatcher, UndoRedoController {
    private var batchDepth = 0
    private var pending: CanvasState? = null
    private var history: MutableList<CanvasState> = mutableListOf()

    override val state: StateFlow<CanvasState>
        get() = next.state

    /**
     * True only while at least one snapshot lies older than the current position, so undo has
     * somewhere to step to.
     */
    override fun canUndo(): Boolean {
        return history.size > batchDepth
    }

    override fun clearHistory() {
        batchDepth = 0
        history.clear()
        pending = null
    }

    override fun canRedo() = batchDepth != 0

    /**
     * A recordable action discards the snapshots past the current position and the saved live
     * state, then stores the state before the action.
     */
    override fun dispatch(action: CanvasAction) {
        if (action.isRecordable()) {
            history = history.dropLast(batchDepth).toMutableList()
            batchDepth = 0
            pending = null
            // Selection is left out so restoring a snapshot never by itself changes which layer is
            // selected.
            history.add(next.state.value.copy(selectedLayerId = null)) // snapshot without selectedLayerId
        }
        next.dispatch(action)
    }

    /**
     * Walks one step back toward the newest state; at depth 0 the live state saved by the first
     * undo is reapplied instead of a snapshot.
     */
    override fun redo() {
        batchDepth--

        if (batchDepth == 0 && pending != null) {
            pending?.let { next.dispatch(ForceSetStateAction(state = it)) }
            pending = null
        } else {
            restoreSnapshot(batchDepth)
        }
    }

    /**
     * Saves the live state only on the first step back, so later steps keep the one taken at depth
     * 0. Example: history [A, B], live C: undo shows B, undo shows A, redo shows B, redo shows
     * C.
     */
    override fun undo() {
        pending = pending ?: next.state.value.copy(selectedLayerId = null)
        batchDepth += 1
        restoreSnapshot(batchDepth)
    }

    /**
     * Depth 1 is the last snapshot; depth equal to history.size is the first.
     */
    private fun restoreSnapshot(batchDepth: Int) {
        val state = history[history.size - batchDepth]
        // keep the current selection only if that layer exists in the snapshot
        val selectedLayerId = state.layers.find { it.id == next.state.value.selectedLayerId }?.id
        state.copy(selectedLayerId = selectedLayerId).let {
            next.dispatch(ForceSetStateAction(state = it))
        }
    }

    private fun CanvasAction.isRecordable(): Boolean = when (this) {
        is ForceSetStateAction, is SetSVGColorsAction, is SetTransformsAction -> false
        is SelectLayerAction -> false
        else -> true
    }
}
