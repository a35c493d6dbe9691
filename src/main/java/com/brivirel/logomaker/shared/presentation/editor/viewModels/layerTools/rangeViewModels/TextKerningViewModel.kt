/*
 * Publishes a letter-spacing slider range from -500 to 1000 for a selected text layer and sends
 * changes as a ChangeLetterSpacingAction that carries a Transform and the new spacing.
 */
package com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.rangeViewModels

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions.ChangeLetterSpacingAction
import com.brivirel.logomaker.shared.domain.entity.Transform
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

class TextKerningViewModel(
    canvasStore: CanvasDispatcher,
) : RangeViewModel<ChangeLetterSpacingAction, Pair<Transform, Float>>(canvasStore) {

    override fun onCanvasStateChanged(state: CanvasState) {
        val layer = canvasStore.state.value.findSelectedLayer() ?: return
        // A layer whose content is not ContentTypeText publishes nothing and leaves the previous
        // State.
        val content = layer.content as? ContentTypeText ?: return
        mutableState.value = State(
            minValue = -500f,
            maxValue = 1000f,
            currentValue = content.letterSpacing
                .coerceIn(-500f, 1000f)
        )
    }

    override fun createAction(layerId: String, actionParams: Pair<Transform, Float>): ChangeLetterSpacingAction {
        // first becomes the Transform and second the new spacing value.
        return ChangeLetterSpacingAction(layerId, actionParams.first, actionParams.second)
    }
}
