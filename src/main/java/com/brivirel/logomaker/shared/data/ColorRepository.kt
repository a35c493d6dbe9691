/*
 * Reads the current canvas state from CanvasDispatcher to collect the colors used by the
 * background and by each layer. It can substitute one color for preview purposes, and it also
 * offers a fixed palette. findLayerShapeColors is the base lookup. getColorsWithReplacement
 * gathers the colors of every layer plus the background into a list without duplicates, and
 * getSortedColors orders that list. Each call reads state.value again, so results reflect the
 * state at the moment of the call.
 */
package com.brivirel.logomaker.shared.data

import com.brivirel.logomaker.shared.domain.canvasDispatcher.CanvasDispatcher
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSVG
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeShape
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeText

class ColorRepository(
    private val canvasDispatcher: CanvasDispatcher,
) {
    fun getLayerShapeColors(layerID: String): List<ShapeColor> = findLayerShapeColors(layerID)

    val palette = listOf(
        Color(hex = "#000000"),
        Color(hex = "#686868"),
        Color(hex = "#9C9C9C"),
        Color(hex = "#D4D4D4"),
        Color(hex = "#FFFFFF"),

        Color(hex = "#EF3425"),
        Color(hex = "#EF5A51"),
        Color(hex = "#EF69B7"),
        Color(hex = "#BA6BDB"),
        Color(hex = "#7854F5"),
        Color(hex = "#452AD7"),
        Color(hex = "#2F8B92"),
        Color(hex = "#3DB7C2"),
        Color(hex = "#6BD8E0"),
        Color(hex = "#47ACF7"),
        Color(hex = "#476BF5"),
        Color(hex = "#08449E"),
        Color(hex = "#297036"),
        Color(hex = "#84CF5C"),
        Color(hex = "#C6DA6A"),
        Color(hex = "#FCD862"),
        Color(hex = "#F7B75E"),
        Color(hex = "#F38B50")
    )

    fun findLayerShapeColors(layerID: String): List<ShapeColor> {
        val state = canvasDispatcher.state.value
        val backgroundLayer = state.background

        // The background id is checked before the layers and yields a single ShapeColor with null
        // as its second value.
        if (layerID == backgroundLayer.id){
            return listOf(ShapeColor(backgroundLayer.color, null))
        }

        // An unknown id, or content that is none of the three handled types, yields an empty list.
        val layer = state.layers.firstOrNull { it.id == layerID } ?: return emptyList()

        return when (val content = layer.content) {
            is ContentTypeSVG -> content.colors
            is ContentTypeShape -> content.colors
            is ContentTypeText -> listOf(ShapeColor(content.color, null))
            else -> emptyList()
        }
    }

    fun getColorsWithReplacement(
        replaceLayer: String?,
        replacementColor: ShapeColor?
    ): List<Color> {
        val state = canvasDispatcher.state.value

        val allColors = state.layers.map { layer ->
            if (replaceLayer != null && replacementColor != null && layer.id == replaceLayer) {
                // Only entries whose colorKey equals the replacement's are swapped; for example, a
                // layer keyed a and b with a replacement keyed b keeps the color for a and takes
                // the new color for b.
                findLayerShapeColors(layer.id).map { existing ->
                    if (existing.colorKey == replacementColor.colorKey) replacementColor else existing
                }
            } else {
                findLayerShapeColors(layer.id)
            }
        }

        // A set drops duplicate colors shared by several layers; the background color, or its
        // replacement, is always included even when there are no layers.
        return buildSet {
            addAll(allColors.flatten().map { it.color })
            // The replacement is used for the background only when replaceLayer is the background
            // id; otherwise the current background color is added.
            add(if (replacementColor != null && replaceLayer == state.background.id) replacementColor.color else state.background.color)
        }.toList()
    }

    fun getSortedColors(
        replaceLayer: String? = null,
        replacementColor: ShapeColor? = null
    ): List<Color> {
        // Hex strings are compared lexicographically and case-sensitively, so #08449E sorts before
        // #2F8B92.
        return getColorsWithReplacement(replaceLayer, replacementColor)
            .sortedWith(ColorComparator())
    }

    private class ColorComparator : Comparator<Color> {
        override fun compare(a: Color, b: Color): Int {
            return compareValues(a.hex, b.hex)
        }
    }
}
