/*
 * Sets a view's bottom margin to its original bottom margin plus the bottom inset of the system
 * bars.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

object MarginBottomSetter :
    (ViewGroup.MarginLayoutParams, WindowInsetsCompat, Rect) -> Unit {
    override fun invoke(
        margins: ViewGroup.MarginLayoutParams,
        insets: WindowInsetsCompat,
        initialMargins: Rect
    ) {
        // The sum starts from the captured margin, so each pass gives 8 + 48 = 56 rather than a
        // growing total.
        margins.bottomMargin = initialMargins.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    }
}
