/*
 * Sets a view's top margin to its original top margin plus the top inset of the system bars.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

object MarginTopSetter :
    (ViewGroup.MarginLayoutParams, WindowInsetsCompat, Rect) -> Unit {
    override fun invoke(
        margins: ViewGroup.MarginLayoutParams,
        insets: WindowInsetsCompat,
        initialMargins: Rect
    ) {
        // The sum starts from the captured margin, so each pass gives 8 + 24 = 32 rather than a
        // growing total.
        margins.topMargin = initialMargins.top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
    }
}
