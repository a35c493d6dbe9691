/*
 * Supplies a RecyclerView with SVG source strings, one row per string, in list order. Each row
 * inflates the shape list item layout and hands it, with the shared click callback, to a
 * ShapeViewHolder, which draws the string and reports taps.
 */
package com.brivirel.logomaker.androidApp.editor.shapes.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.caverock.androidsvg.SVGImageView

class ShapeListAdapter(
    private val items: List<String>,
    private val onShapeClick: (String, width: Float, height: Float) -> Unit,
) : RecyclerView.Adapter<ShapeViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.shapeListItem, parent, false)
        // The root view of the shape list item layout must be an SVGImageView, or this cast throws
        // a ClassCastException.
        return ShapeViewHolder(view as SVGImageView, onShapeClick)
    }

    override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
        holder.bindShape(items[position])
    }
}
