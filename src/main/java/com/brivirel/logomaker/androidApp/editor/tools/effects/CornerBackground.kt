/*
 * Makes solid rounded-rectangle drawables in a given color. The radius is passed in directly or
 * read from the effectsCornerRadius dimension, and each createBackground call returns a new
 * drawable.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import com.brivirel.logomaker.androidApp.editor.DimenRes

class CornerBackground(private val cornerRadius: Float) {

    constructor(resources: Resources) : this(
        resources.getDimension(DimenRes.effectsCornerRadius)
    )

    fun createBackground(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadius = this@CornerBackground.cornerRadius
    }
}
