/*
 * Translates each domain LayerTool into the SelectionOption with the matching name, for use by the
 * editor's tool selector.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection

import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerTool

class LayerToolMapper {

    /**
     * The when is an expression with no else branch, so adding a LayerTool value stops compilation
     * until a case for it is added here.
     */
    fun toToolType(layerTool: LayerTool): SelectionOption =
        when (layerTool) {
            LayerTool.Color -> SelectionOption.Color
            LayerTool.Stroke -> SelectionOption.Stroke
            LayerTool.Rotate -> SelectionOption.Rotate
            LayerTool.Opacity -> SelectionOption.Opacity
            LayerTool.Font -> SelectionOption.Font
            LayerTool.TextSize -> SelectionOption.TextSize
            LayerTool.Style -> SelectionOption.Style
            LayerTool.Align -> SelectionOption.Align
            LayerTool.Letter -> SelectionOption.Letter
            LayerTool.Line -> SelectionOption.Line
            LayerTool.TextEffects -> SelectionOption.TextEffects
            LayerTool.ShapeEffects -> SelectionOption.ShapeEffects
        }
}
