/*
 * Sets a view's bottom padding to its original bottom padding plus the bottom inset of the system
 * bars.
 */
package com.brivirel.logomaker.androidApp.base

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

object PaddingBottomSetter : (View, WindowInsetsCompat, Rect) -> Unit
{
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPaddings: Rect) {
        // Left, top and right keep the view's current padding, so only the bottom side is
        // recomputed from captured values.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            initialPaddings.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        )
    }
}
