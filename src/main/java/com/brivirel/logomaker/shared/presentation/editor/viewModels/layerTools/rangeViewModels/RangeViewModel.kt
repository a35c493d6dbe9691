/*
 * Base for slider view models that edit one number on the selected canvas layer. Construction
 * starts collecting the dispatcher's state in viewModelScope, and each emission calls
 * onCanvasStateChanged, where subclasses publish a State through mutableState for the UI to
 * observe via state. In the other direction, dispatchValue finds the selected layer and sends the
 * dispatcher the action the subclass builds.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.CanvasAction
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class RangeViewModel<Action: CanvasAction, ActionParams : Any>(
    val canvasStore: CanvasDispatcher
) : ViewModel() {
    /**
     * Public and mutable so subclasses can post new ranges here; state exposes the same object
     * read-only.
     */
    val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    data class State(
        val minValue: Float,
        val maxValue: Float,
        val currentValue: Float
    )

    init {
        viewModelScope.launch {
            // Collection is tied to viewModelScope, so it ends when the view model is cleared.
            canvasStore.state.collect(::onCanvasStateChanged)
        }
    }

    /**
     * The default does nothing, so state stays unset unless a subclass publishes one.
     */
    open fun onCanvasStateChanged(state: CanvasState) {}

    abstract fun createAction(layerId: String, actionParams: ActionParams): Action

    fun dispatchValue(newValue: ActionParams) {
        val layer = canvasStore.state.value.findSelectedLayer()
        // Without a selected layer the value is logged and dropped, and nothing is dispatched.
        if (layer == null) {
            Napier.e("Trying to dispatch action without selected layer")
            return
        }
        canvasStore.dispatch(createAction(layer.id, newValue))
    }
}
