/*
 * Tells the editor's bottom controls whether undo and redo are possible, as LiveData. It passes
 * undo, redo and history clearing on to the undo/redo controller, and logs an analytics event for
 * undo and redo. The two flags are read from the controller only in updateState. That runs on
 * every canvas state emission collected in init, and after reset. undo and redo do not refresh the
 * flags themselves, so the flags change only when the dispatcher emits or reset is called.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.middleware.UndoRedoController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CanvasBottomControlsViewModel(
    private val canvasStore: CanvasDispatcher,
    private val undoRedoUseCase: UndoRedoController,
    private val appEventLogger: AnalyticsLogger,
) : ViewModel() {

    /**
     * Starts false, so both controls read as unavailable until the first refresh asks the
     * controller.
     */
    private val canUndoMutable = MutableLiveData(false)
    val canUndo: LiveData<Boolean> get() = canUndoMutable

    private val canRedoMutable = MutableLiveData(false)
    val canRedo: LiveData<Boolean> get() = canRedoMutable

    fun undo() {
        undoRedoUseCase.undo()

        logAction("Undo")
    }

    fun redo() {
        undoRedoUseCase.redo()

        logAction("Redo")
    }

    fun reset() {
        // refresh follows the clearing so the flags match the cleared history without waiting for
        // the next canvas state emission.
        undoRedoUseCase.clearHistory()
        refresh()
    }

    fun refresh() {
        updateState()
    }

    private fun updateState() {
        canUndoMutable.value = undoRedoUseCase.canUndo()
        canRedoMutable.value = undoRedoUseCase.canRedo()
    }

    private fun logAction(actionName: String) {
        appEventLogger.logEvent(
            AnalyticsEvent(name = actionName)
        )
    }

    init {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared; each emitted
        // state, whatever its content, triggers a refresh.
        viewModelScope.launch {
            canvasStore.state.collect(CanvasBottomControlsCollector(this@CanvasBottomControlsViewModel))
        }
    }

    private class CanvasBottomControlsCollector(private val viewModel: CanvasBottomControlsViewModel) :
        FlowCollector<CanvasState> {
        override suspend fun emit(value: CanvasState) {
            viewModel.refresh()
        }
    }
}
