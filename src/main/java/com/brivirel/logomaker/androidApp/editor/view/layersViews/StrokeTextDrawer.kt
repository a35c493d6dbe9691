/*
 * Draws an outlined copy of a TextView's text into an offscreen bitmap and copies that bitmap onto
 * the view's canvas. The constructor registers the object as a layout-change listener, so the
 * bitmap keeps the size of the text layout. draw briefly switches the TextView's shared paint to
 * stroke style and the stroke color, runs the caller's drawing into the bitmap, then restores fill
 * style and the given text color. release unregisters the listener and recycles the bitmap, and
 * isReleased lets the owner tell that a new instance is needed.
 */
package com.brivirel.logomaker.androidApp.editor.view.layersViews

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView

class StrokeTextDrawer(
    private val textView: TextView,
    private var strokeWidth: Float,
    private var strokeColor: Int
) : View.OnLayoutChangeListener {

    private val canvas: Canvas
    private var bitmap: Bitmap
    private var released = false

    init {
        // Before the first layout the TextView has no Layout, so a 1x1 bitmap is used until
        // onLayoutChange resizes it.
        val width = textView.layout?.width ?: 1
        val height = textView.layout?.height ?: 1
        bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        canvas = Canvas(bitmap)
        textView.addOnLayoutChangeListener(this)
    }

    fun draw(textColor: Int, originalCanvas: Canvas, superOnDraw: (canvas: Canvas) -> Unit) {
        // Clears the previous frame's stroke, because the same bitmap is reused on every draw.
        bitmap.eraseColor(Color.TRANSPARENT)
        val paint = textView.paint
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        textView.setTextColor(strokeColor)
        // The callback renders the text with the stroke paint onto the offscreen canvas, not the
        // view's canvas.
        superOnDraw(this.canvas)

        originalCanvas.drawBitmap(bitmap, 0f, 0f, null)
        textView.setTextColor(textColor)
        paint.style = Paint.Style.FILL
    }

    fun resizeBitmap(width: Int, height: Int) {
        bitmap.recycle()
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
    }

    fun isReleased() = released

    fun release() {
        textView.removeOnLayoutChangeListener(this)
        bitmap.recycle()
        released = true
    }

    fun setStrokeColor(color: Int) {
        this.strokeColor = color
    }

    fun setStrokeWidth(width: Float) {
        this.strokeWidth = width
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        (v as TextView).layout.let { layout ->
            val width = layout.width
            val height = layout.height
            // The bitmap is reallocated only when the size changes, for example 200x40 to 240x40;
            // layout passes at the same size keep the existing bitmap.
            if (canvas.width != width || canvas.height != height) {
                resizeBitmap(width, height)
            }
        }
    }

}
