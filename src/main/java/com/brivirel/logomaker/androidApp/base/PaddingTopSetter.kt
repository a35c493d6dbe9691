/*
 * Sets a view's top padding to its original top padding plus the top inset of the system bars.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

object PaddingTopSetter : (View, WindowInsetsCompat, Rect) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPaddings: Rect) {
        // Left, right and bottom keep the view's current padding, so only the top side is
        // recomputed from captured values.
        view.setPadding(
            view.paddingLeft,
            initialPaddings.top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
            view.paddingRight,
            view.paddingBottom
        )
    }
}
