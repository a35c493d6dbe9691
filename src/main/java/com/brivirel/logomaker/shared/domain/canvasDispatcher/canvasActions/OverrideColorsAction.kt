/*
 * Recolors either the background or one layer with the given colors. layerID is matched against
 * the background id first, then against the layer list.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

data class OverrideColorsAction(
    val layerID: String,
    val colors: List<ShapeColor>
) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState {
        // Because this check comes first, the background takes the change even if a layer has the
        // same id. Only the first color is used, and an empty list keeps the old color.
        if (layerID == state.background.id) {
            val bg = state.background
            return state.copy(
                background = bg.copy(
                    color = colors.firstOrNull()?.color ?: bg.color
                )
            )
        }

        val layer = state.layers.find { it.id == layerID } ?: return state

        // SVG and shape content take the whole list, even an empty one. Text takes only the first
        // color, as the background does, and other content is kept.
        val newContent = when (val content = layer.content) {
            is ContentTypeSVG   -> content.copy(colors = colors)
            is ContentTypeShape -> content.copy(colors = colors)
            is ContentTypeText  -> content.copy(
                color = colors.firstOrNull()?.color ?: content.color
            )
            else -> content
        }
        val newLayer = layer.copy(content = newContent)
        return state.copy(
            layers = state.layers.map { if (it.id == layerID) newLayer else it }
        )
    }
}
