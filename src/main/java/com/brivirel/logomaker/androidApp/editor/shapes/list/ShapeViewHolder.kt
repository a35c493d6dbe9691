/*
 * Parses one SVG string into the row's image view and, on tap, passes the original string to the
 * callback with a size scaled to the view's measured height.
 */
package com.brivirel.logomaker.androidApp.editor.shapes.list

import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView

class ShapeViewHolder(
    private val imageView: SVGImageView,
    private val onShapeClick: (String, width: Float, height: Float) -> Unit
) : RecyclerView.ViewHolder(imageView) {

    fun bindShape(shape: String) {
        val svg = SVG.getFromString(shape).also { imageView.setSVG(it) }

        imageView.setOnClickListener {
            val bounds = svg.documentViewBox
            val (width, height) = bounds.width() to bounds.height()
            // The scale maps the viewBox width onto the view's measured height, so the reported
            // width equals that height. For example, a 50x100 viewBox in a view measured 200 high
            // gives scale 4 and reports 200x400.
            val scale = it.measuredHeight / width
            onShapeClick.invoke(shape, width * scale, height * scale)
        }
    }
}
