/*
 * Keeps a LiveData of which tool set the editor should show, derived from the canvas state. It
 * starts at None, then collects the dispatcher's state flow in viewModelScope until the view model
 * is cleared, maps each state to a tool set and publishes it only when it differs.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.Layer
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeImage
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText
import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerToolSet
import com.brivirel.logomaker.shared.domain.entity.layerTools.ToolsState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LayerToolsViewModel(canvasDispatcher: CanvasDispatcher) :
  ViewModel() {

  private val _state = MutableLiveData<ToolsState>(ToolsState(LayerToolSet.None))
  val state: LiveData<ToolsState> = _state

  init {
    viewModelScope.launch {
      canvasDispatcher.state.collect {
        handleCanvasStateChanges(it)
      }
    }
  }

  private fun handleCanvasStateChanges(state: CanvasState) {

    val newToolsState = resolveLayerTools(state.findSelectedLayer(), state.isBackgroundSelected)

    // LiveData notifies observers on every assignment, even of an equal value, so this check stops
    // repeated canvas updates from redrawing the same tools.
    if (_state.value != newToolsState) {
      _state.value = newToolsState
    }
  }

  private fun resolveLayerTools(selectedLayer: Layer?, isBackgroundTools: Boolean) : ToolsState {
    // Background selection wins over any selected layer: with the background flag set and a text
    // layer selected, the result is BackgroundTools.
    return if (isBackgroundTools) {
      ToolsState(LayerToolSet.BackgroundTools)
    } else {
      when(selectedLayer?.content) {
        is ContentTypeImage -> ToolsState(LayerToolSet.ImageTools)
        is ContentTypeShape -> ToolsState(LayerToolSet.ShapeTools)
        is ContentTypeSVG -> ToolsState(LayerToolSet.SvgTools)
        is ContentTypeText -> ToolsState(LayerToolSet.TextTools)
        null -> ToolsState(LayerToolSet.None)
      }
    }
  }
}
