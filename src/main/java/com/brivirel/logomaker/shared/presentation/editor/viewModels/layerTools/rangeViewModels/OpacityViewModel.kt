/*
 * Feeds an opacity slider: each canvas state change publishes a 0 to 1 range holding the selected
 * layer's opacity, and a chosen value becomes a ChangeOpacityAction that the base class dispatches
 * for that layer.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeOpacityAction

class OpacityViewModel(
    canvasStore: CanvasDispatcher,
) : RangeViewModel<ChangeOpacityAction, Float>(canvasStore) {

    override fun onCanvasStateChanged(state: CanvasState) {
        // Reads the store's current state, not the argument; with no selected layer the last
        // published State stays as it was.
        val layer = canvasStore.state.value.findSelectedLayer() ?: return
        mutableState.value = State(
            minValue = 0f,
            maxValue = 1f,
            currentValue = layer.opacity
        )
    }

    override fun createAction(layerId: String, actionParams: Float): ChangeOpacityAction {
        return ChangeOpacityAction(layerId, actionParams)
    }
}
