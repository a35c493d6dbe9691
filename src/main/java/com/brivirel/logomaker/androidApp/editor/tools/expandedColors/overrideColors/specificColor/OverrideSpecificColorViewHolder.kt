/*
 * Binds one override color row as a rounded solid swatch plus a selector overlay that shows a
 * drawable only when selected. A full bind sets both and the click listener. A payload bind
 * touches only the selector, so selection changes skip rebuilding the swatch.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.specificColor

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.DrawableRes
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor.SpecificColorItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent
import com.brivirel.logomaker.shared.domain.entity.Color

class OverrideSpecificColorViewHolder(
    view: View,
    private val onClickListener: (Int, Color) -> Unit
) : BaseDiffViewHolder<SpecificColorItem, SelectionAdapterEvent>(view) {

    private val cornerRadius: Float = view.resources.getDimension(DimenRes.overrideColorCornerRadius)
    private val colorView: View = view.findViewById(EditorViewIds.colorView)
    private val selectorView: View = view.findViewById(EditorViewIds.selectorView)

    override fun bindItem(dataItem: SpecificColorItem, position: Int) {
        bindColor(dataItem)
        updateSelection(dataItem.selected)
        // adapterPosition is read at tap time, so the reported index follows moves made since the
        // bind.
        itemView.setOnClickListener { onClickListener(adapterPosition, dataItem.color) }
    }

    override fun mapPayloads(payLoads: List<Any>): List<SelectionAdapterEvent> =
        payLoads.getOrNull(0)
            ?.let { (it as List<*>).filterIsInstance<SelectionAdapterEvent>() }
            ?: emptyList()

    override fun bindItemWithPayloads(
        dataItem: SpecificColorItem,
        payloads: List<SelectionAdapterEvent>,
        position: Int
    ) {
        payloads.forEach {
            when (it) {
                // Other events are ignored here, so payloads never rebind the color.
                SelectionAdapterEvent.SelectionUpdate -> updateSelection(dataItem.selected)
                else -> Unit
            }
        }
    }

    private fun bindColor(dataItem: SpecificColorItem) {
        val color = dataItem.color
        // Alpha is fixed at 255 by rgb.
        colorView.background = createSolidDrawable(android.graphics.Color.rgb(color.red, color.green, color.blue))
    }

    private fun createSolidDrawable(color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        drawable.cornerRadius = cornerRadius
        return drawable
    }

    private fun updateSelection(isSelected: Boolean) {
        val backgroundRes = if (isSelected) {
            DrawableRes.colorSelector
        } else {
            // Resource 0 clears the selector background.
            0
        }
        selectorView.setBackgroundResource(backgroundRes)
    }
}
