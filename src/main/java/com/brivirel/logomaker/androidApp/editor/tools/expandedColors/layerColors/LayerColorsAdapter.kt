/*
 * Builds the list adapter for a layer's colors. It registers only the specific-color delegate, so
 * each row binds through it and reports taps with the tapped ShapeColor.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor.LayerSpecificColorDelegate
import com.brivirel.logomaker.shared.domain.entity.ShapeColor

class LayerColorsAdapter(onSpecificColorClickListener: (ShapeColor) -> Unit) :
    DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(LayerSpecificColorDelegate(onSpecificColorClickListener)))
