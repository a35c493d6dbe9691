/*
 * Gives a view a rounded-rectangle outline with the given corner radius that covers its full
 * current size.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    val cornerRadius: Float
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        // An outline alpha of 0 makes the shadow cast from this outline fully transparent.
        outline.alpha = 0f
    }
}
