/*
 * Draws one PictureDrawable whose bounds reach past the given size by the padding on each side.
 * Call setDrawPadding before setPicture, because setPicture reads the padding when it sets the
 * bounds. onDraw then widens the current clip bounds by the same padding before drawing.
 */
package com.brivirel.logomaker.androidApp.editor.view.layersViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.View

class PictureLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var paddingX = 0
    var paddingY = 0
    var pictureDrawable: Drawable? = null
    var clipRect = Rect()

    fun setDrawPadding(paddingX: Int, paddingY: Int) {
        this.paddingX = paddingX
        this.paddingY = paddingY
    }

    fun setPicture(
        drawable: PictureDrawable,
        minX: Int,
        minY: Int,
    ) {
        // With padding 10,5 and minX 100, minY 50, the bounds become (-10,-5) to (110,55).
        drawable.setBounds(-paddingX, -paddingY, minX + paddingX, minY + paddingY)
        pictureDrawable = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.getClipBounds(clipRect)
        clipRect.inset(-paddingX, -paddingY)
        canvas.clipRect(clipRect)
        pictureDrawable?.draw(canvas)
        super.onDraw(canvas)
    }
}
