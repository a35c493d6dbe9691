/*
 * Draws a color swatch as the background of colorView: an oval in the item's color, or, when
 * selected, that oval inset inside a stroked ring of the same color. A full bind redraws the
 * swatch and attaches the click handler. A payload bind reattaches the handler and redraws only
 * for a ColorAdapterEvent.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import androidx.annotation.ColorInt
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.EditorViewIds
import com.brivirel.logomaker.shared.domain.entity.Color

/**
 * Stateless ViewHolder representing color item of color list
 */
class ColorViewHolder(view: View, private val clickListener: (Int) -> Unit) :
    BaseDiffViewHolder<ColorItem, ColorAdapterEvent>(view) {

    private val rootView = view
    private var colorView: View = view.findViewById(EditorViewIds.colorView)
    private val innerInset: Int = view.resources.getDimensionPixelOffset(DimenRes.innerInset)
    private val strokeWidth: Int = view.resources.getDimensionPixelOffset(DimenRes.strokeWidth)

    /**
     * Reads the first payload as a list and keeps its ColorAdapterEvent entries; no payloads gives
     * an empty list, and a first payload that is not a List makes the cast throw.
     */
    override fun mapPayloads(payLoads: List<Any>): List<ColorAdapterEvent> =
        payLoads.firstOrNull()?.let {
            (it as List<*>).filterIsInstance(ColorAdapterEvent::class.java)
        } ?: emptyList()

    override fun bindItem(dataItem: ColorItem, itemPosition: Int) {
        applyColor(dataItem.color.color, dataItem.selected)
        bindClickListener()
    }

    override fun bindItemWithPayloads(
        dataItem: ColorItem,
        payloads: List<ColorAdapterEvent>,
        itemPosition: Int
    ) {
        bindClickListener()
        payloads.forEach {
            when (it) {
                // Both events rebuild the whole background, so a payload holding both redraws
                // twice with the same result.
                ColorAdapterEvent.SelectionUpdate, ColorAdapterEvent.ColorUpdate ->
                    applyColor(dataItem.color.color, dataItem.selected)
            }
        }
    }

    private fun createSelectedDrawable(@ColorInt color: Int): Drawable {
        val ovalDrawable = createOvalDrawable(color)
        val strokeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(strokeWidth, color)
        }
        return LayerDrawable(arrayOf(ovalDrawable, strokeDrawable)).apply {
            // Only layer 0, the filled oval, is inset on every side by innerInset, so it sits
            // inside the ring that layer 1 strokes at full bounds.
            setLayerInset(0, innerInset, innerInset, innerInset, innerInset)
        }
    }

    private fun createOvalDrawable(@ColorInt color: Int): Drawable =
        ShapeDrawable(OvalShape()).apply {
            paint.color = color
        }

    private fun createColorDrawable(@ColorInt color: Int, selected: Boolean) =
        if (selected) {
            createSelectedDrawable(color)
        } else {
            createOvalDrawable(color)
        }

    private fun applyColor(color: Color, selected: Boolean) {
        // Color.rgb gives an opaque ARGB int; for example, red 255, green 0, blue 0 gives
        // 0xFFFF0000.
        val androidColor = android.graphics.Color.rgb(
            color.red.toInt(),
            color.green.toInt(),
            color.blue.toInt()
        )
        colorView.background = createColorDrawable(androidColor, selected)
    }

    private fun bindClickListener() {
        // adapterPosition is read at click time, so moves after binding don't leave it stale; it
        // can be RecyclerView.NO_POSITION.
        rootView.setOnClickListener { clickListener(adapterPosition) }
    }

}
