/*
 * Drives a rotation slider from 0 to 360 degrees that reads the selected layer's transform
 * rotation on each canvas change. Values go back as a whole Transform wrapped in a
 * ChangeLayerTransformAction, so the caller supplies the full transform, not just an angle.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeLayerTransformAction
import com.brivirel.logomaker.shared.domain.entity.Transform

class RotationViewModel(
    canvasStore: CanvasDispatcher,
) : RangeViewModel<ChangeLayerTransformAction, Transform>(canvasStore) {

    override fun onCanvasStateChanged(state: CanvasState) {
        val layer = canvasStore.state.value.findSelectedLayer() ?: return
        mutableState.value = State(
            minValue = 0f,
            maxValue = 360f,
            currentValue = layer.transform.rotation.degreesValue.toFloat()
        )
    }

    override fun createAction(layerId: String, actionParams: Transform): ChangeLayerTransformAction {
        return ChangeLayerTransformAction(layerId, actionParams)
    }
}
