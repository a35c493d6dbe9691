/*
 * Supplies a line-spacing slider from 0 to 2 for a selected text layer, with the stored
 * lineSpacing clamped into it, and turns a Transform with a new spacing into a
 * ChangeLineSpacingAction. When no layer is selected or the layer holds no text, the last
 * published State stays in place.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeLineSpacingAction
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

class TextLineHeightViewModel(
    canvasStore: CanvasDispatcher,
) : RangeViewModel<ChangeLineSpacingAction, Pair<Transform, Float>>(canvasStore) {

    override fun onCanvasStateChanged(state: CanvasState) {
        val layer = canvasStore.state.value.findSelectedLayer() ?: return
        val content = layer.content as? ContentTypeText ?: return
        mutableState.value = State(
            minValue = 0f,
            maxValue = 2f,
            currentValue = content.lineSpacing.coerceIn(0f, 2f),
        )
    }

    override fun createAction(layerId: String, actionParams: Pair<Transform, Float>): ChangeLineSpacingAction {
        // Pair order matters: first is the Transform and second the spacing.
        return ChangeLineSpacingAction(layerId, actionParams.first, actionParams.second)
    }
}
