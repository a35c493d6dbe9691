/*
 * Describes one color swatch for the diffing adapter: identity is itemId, while content compares
 * the selection flag and the inner color value.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color

import androidx.annotation.IdRes
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.shared.domain.entity.ShapeColor

class ColorItem(
    @IdRes val itemId: Int,
    val color: ShapeColor,
    val selected: Boolean
) : DiffItem {
    override fun areItemsTheSame(other: DiffItem) = other is ColorItem && other.itemId == itemId

    override fun areContentsTheSame(other: DiffItem) =
        other is ColorItem
                && other.selected == selected
                && other.color.color == color.color

    /**
     * Lists what changed, for partial rebinding; for example, a change only in selected gives
     * [SelectionUpdate], and a non-ColorItem gives an empty list.
     */
    override fun getChangePayloads(other: DiffItem): List<ColorAdapterEvent> =
        arrayListOf<ColorAdapterEvent>().apply {
            if (other is ColorItem) {
                if (selected != other.selected) {
                    add(ColorAdapterEvent.SelectionUpdate)
                }
                if (color != other.color) {
                    add(ColorAdapterEvent.ColorUpdate)
                }
            }
        }
}
