/*
 * Draws one color swatch and turns a click into the callback with the row's current adapter
 * position and color. A full bind sets the background and click handler. A payload bind redraws
 * only the background when a SelectionUpdate arrives. Selected colors are drawn as an inset circle
 * with a ring in the same color, and unselected colors as a rounded square.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.EditorDimens
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent
import com.brivirel.logomaker.shared.domain.entity.Color

internal class SpecificColorViewHolder(
  view: View,
  private val onClickListener: (position: Int, color: Color) -> Unit
) : BaseDiffViewHolder<SpecificColorItem, SelectionAdapterEvent>(view) {

  /**
   * Dimensions are read once per holder and reused for every drawable it builds.
   */
  private val cornerRadius = view.resources.getDimension(EditorDimens.colorCornerRadius)
  private val insetPadding = view.resources.getDimensionPixelOffset(EditorDimens.selectedColorInset)
  private val strokeWidth = view.resources.getDimensionPixelOffset(EditorDimens.selectedColorStrokeWidth)
  private val colorView: View = view.findViewById(EditorViewIds.colorView)

  override fun bindItem(dataItem: SpecificColorItem, position: Int) {
    updateColorView(dataItem)
    // adapterPosition is read at click time, so the callback gets the row's current position even
    // after the list shifts.
    itemView.setOnClickListener { onClickListener(adapterPosition, dataItem.color) }
  }

  override fun bindItemWithPayloads(
    dataItem: SpecificColorItem,
    payloads: List<SelectionAdapterEvent>,
    position: Int
  ) {
    // Payload binds skip the click listener, so the one set in the last full bind, with its
    // captured item, stays in place.
    payloads.forEach { payLoad ->
      when (payLoad) {
        SelectionAdapterEvent.SelectionUpdate -> updateColorView(dataItem)
      }
    }
  }

  /**
   * Only the first payload entry is read, and it is cast to a list. Entries that are not
   * SelectionAdapterEvent are dropped, and no payload yields an empty list.
   */
  override fun mapPayloads(payLoads: List<Any>): List<SelectionAdapterEvent> {
    return payLoads.getOrNull(0)?.let {
      (it as List<*>).filterIsInstance<SelectionAdapterEvent>()
    } ?: emptyList()
  }

  /**
   * The fill is layer 0 and is inset on all sides by insetPadding, while the stroke ring covers
   * the full bounds. This leaves a gap between the fill and the ring.
   */
  private fun createCircleDrawable(colorInt: Int): Drawable{
    val shapeDrawable = ShapeDrawable(OvalShape()).apply {
      paint.color = colorInt
    }

    return GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      setStroke(strokeWidth, colorInt)
    }.let { circleStrokeDrawable ->
      LayerDrawable(arrayOf(shapeDrawable, circleStrokeDrawable)).apply {
        setLayerInset(
          0,
          insetPadding,
          insetPadding,
          insetPadding,
          insetPadding
        )
      }
    }
  }

  private fun createSquareDrawable(colorInt: Int): Drawable {
    return GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      setColor(colorInt)
      cornerRadius = this@SpecificColorViewHolder.cornerRadius
    }
  }

  private fun createDrawable(colorInt: Int, selected: Boolean): Drawable {
    return if (selected) {
      createCircleDrawable(colorInt)
    } else {
      createSquareDrawable(colorInt)
    }
  }

  private fun updateColorView(dataItem: SpecificColorItem) {
    val color = dataItem.color
    // Only RGB is passed, so the swatch is always opaque whatever alpha the color holds.
    val colorInt = android.graphics.Color.rgb(color.red, color.green, color.blue)
    colorView.background = createDrawable(colorInt, dataItem.selected)
  }
}
