/*
 * Replaces the colors of many SVG and shape layers at once, looking up each layer in a map keyed
 * by layer id.
 */
package com.brivirel.logomaker.shared.domain.canvasDispatcher.canvasActions

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasState
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape

data class SetSVGColorsAction(val svgColors: HashMap<String, List<ShapeColor>>) : CanvasAction {

    override fun apply(state: CanvasState): CanvasState = state.copy(
        layers = state.layers.map { l ->
            val colors = svgColors[l.id] ?: return@map l
            // Image and text layers ignore any entry.
            when (val ct = l.content) {
                is ContentTypeSVG   -> l.copy(content = ct.copy(colors = colors))
                is ContentTypeShape -> l.copy(content = ct.copy(colors = colors))
                else                -> l
            }
        }
    )
}
