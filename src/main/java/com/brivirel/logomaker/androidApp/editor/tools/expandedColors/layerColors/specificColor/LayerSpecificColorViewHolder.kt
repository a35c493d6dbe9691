/*
 * Binds one layer color row by painting the color view as a rounded rectangle, or as a filled
 * circle inside a same-colored ring when selected, and forwards taps to the callback. Dimensions
 * are read once per holder and reused on every bind, while the drawable is rebuilt on each bind.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffAdapterHelper
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.shared.domain.entity.ShapeColor

class LayerSpecificColorViewHolder(view: View, private val onClickListener: (ShapeColor) -> Unit) :
    BaseDiffViewHolder<LayerSpecificColorItem, DiffAdapterHelper>(view) {

  private val cornerRadius = view.resources.getDimension(DimenRes.layerColorCornerRadius)
  private val insetPx = view.resources.getDimensionPixelOffset(DimenRes.layerColorInset)
  private val strokePx = view.resources.getDimensionPixelOffset(DimenRes.layerColorStroke)
  private val colorView: View = view.findViewById(EditorViewIds.colorView)

  override fun bindItem(dataItemShape: LayerSpecificColorItem, position: Int) {
    bindColor(dataItemShape)
    // The listener is replaced on every bind, so a recycled row reports the color it now shows.
    itemView.setOnClickListener { onClickListener(dataItemShape.color) }
  }

  override fun mapPayloads(payLoads: List<Any>): List<DiffAdapterHelper> {
    // Produces one DiffAdapterHelper per payload, whatever the payload holds.
    return payLoads
      .map { DiffAdapterHelper() }
  }

  private fun bindColor(dataItem: LayerSpecificColorItem) {
    val color = dataItem.color.color
    // Color.rgb fixes alpha at 255, so the swatch is always opaque.
    colorView.background =
      createBackground(Color.rgb(color.red, color.green, color.blue), dataItem.isSelected)
  }

  private fun createBackground(color: Int, selected: Boolean): Drawable {
    return if (selected) {
      createSelectedDrawable(color)
    } else {
      createSolidDrawable(color)
    }
  }

  private fun createSolidDrawable(color: Int): Drawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.setColor(color)
    drawable.cornerRadius = cornerRadius
    return drawable
  }

  private fun createSelectedDrawable(color: Int): Drawable {
    // Filled circle inset inside an outlined circle of the same color
    val transparentDrawable = ShapeDrawable(OvalShape())
    transparentDrawable.paint.color = color
    val selectedDrawable = GradientDrawable()
    selectedDrawable.shape = GradientDrawable.OVAL
    // Only a stroke is set, so the ring's interior shows the filled circle beneath it.
    selectedDrawable.setStroke(strokePx, color)

    val drawable = LayerDrawable(arrayOf(transparentDrawable, selectedDrawable))
    // Shrinks only the fill layer: in a 40 px view with a 6 px inset, the disc spans 28 px while
    // the ring spans the full 40.
    drawable.setLayerInset(0, insetPx, insetPx, insetPx, insetPx)
    return drawable
  }
}
