/*
 * Mirrors the selected text layer's alignment into observable LiveData and turns alignment choices
 * into canvas actions. An init coroutine collects each canvas state and copies the alignment
 * whenever the selection is a text layer. setAlignment reads the current state and dispatches a
 * change only when the new alignment differs from the stored one.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.textAlignment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeTextAlignmentAction
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.contentType.TextAlignment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TextAlignmentViewModel(
    private val canvasStore: CanvasDispatcher
) : ViewModel() {

    /**
     * Holds CENTER until a state with a selected text layer arrives; later states with no text
     * selection keep the last value shown.
     */
    private val alignmentState = MutableLiveData(TextAlignment.CENTER)
    val state: LiveData<TextAlignment> = alignmentState

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            canvasStore.state.collect {
                updateAlignment(it)
            }
        }
    }

    private fun updateAlignment(canvasState: CanvasState) {
        (canvasState.findSelectedLayer()?.content as? ContentTypeText)?.let {
            alignmentState.value = it.alignment
        }
    }

    fun setAlignment(alignment: TextAlignment) {
        val selectedLayer = canvasStore.state.value.findSelectedLayer()
        // Returns without dispatching when nothing is selected or the selection is not a text
        // layer.
        val currentAlignment = selectedLayer?.content as? ContentTypeText ?: return

        // Skipping an equal alignment avoids dispatching an action that changes nothing.
        if (currentAlignment.alignment == alignment) return

        canvasStore.state.value.selectedLayerId?.let {
            canvasStore.dispatch(
                ChangeTextAlignmentAction(
                    it,
                    alignment
                )
            )
        }
    }
}
