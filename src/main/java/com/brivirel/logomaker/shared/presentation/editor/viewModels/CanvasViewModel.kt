/*
 * Mirrors the canvas dispatcher's state into LiveData for the canvas view and passes actions on to
 * the dispatcher. Once a SetTransformsAction passes through, the canvas is flagged as edited.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.SetTransformsAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CanvasViewModel(private val canvasStore: CanvasDispatcher) : ViewModel() {

    /**
     * Only a SetTransformsAction makes this true, and nothing in this class sets it back to false.
     */
    var hasEdits = false
        private set
    /**
     * Holds a default CanvasState until the collector in init receives the first emission.
     */
    private val mutableState = MutableLiveData(CanvasState())
    val state: LiveData<CanvasState> get() = mutableState

    fun dispatch(action: CanvasAction) {
        canvasStore.dispatch(action)

        if (action is SetTransformsAction)
            hasEdits = true
    }

    init {
        viewModelScope.launch {
            canvasStore.state.collect(
                CanvasStateCollector(this@CanvasViewModel)
            )
        }
    }

    private class CanvasStateCollector(private val viewModel: CanvasViewModel) :
        FlowCollector<CanvasState> {
        override suspend fun emit(value: CanvasState) {
            // Setting value needs the main thread; the collector runs in viewModelScope, which
            // uses the main dispatcher.
            viewModel.mutableState.value = value
        }
    }
}
