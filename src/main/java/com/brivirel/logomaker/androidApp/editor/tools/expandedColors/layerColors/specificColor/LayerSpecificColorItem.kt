/*
 * Wraps one ShapeColor with a selection flag so the diff adapter can match and compare rows.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.shared.domain.entity.ShapeColor

class LayerSpecificColorItem(
  val color: ShapeColor,
  private var selected: Boolean
) : DiffItem {

  val isSelected: Boolean
    get() = selected

  override fun areItemsTheSame(other: DiffItem): Boolean {
    // Identity is the color id alone, so a row keeps its place across updates.
    return other is LayerSpecificColorItem && other.color.id == color.id
  }

  override fun areContentsTheSame(other: DiffItem): Boolean {
    // Contents compare color and selection, so flipping selected on the same id rebinds the row.
    return other is LayerSpecificColorItem && other.color.color == color.color && other.selected == selected
  }
}
