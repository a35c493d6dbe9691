/*
 * Helpers shared by view layers: one tests whether a point falls inside the layer's rect, and two
 * move focus away from the layer's view and back.
 */
package com.brivirel.logomaker.androidApp.editor.view.layers

import android.graphics.Matrix
import android.view.View
import io.github.aakira.napier.Napier

private val matrixLazy = lazy { Matrix() }

/**
 * One Matrix is created on first use and reused by every containsPoint call, which overwrites it
 * each time.
 */
internal val scratchMatrix: Matrix by matrixLazy

internal fun ViewLayer.containsPoint(x: Float, y: Float): Boolean {
    Napier.d("init point $x $y")
    // The invert result is only logged. The point is mapped into layer space and tested against
    // the rect either way.
    val success = transformMatrix.invert(scratchMatrix)
    val sucPoint = floatArrayOf(x, y).also { scratchMatrix.mapPoints(it) }
    Napier.d("transformed point success $success ${sucPoint[0]} ${sucPoint[1]}")
    val transform = layer.transform
    val isContain = transform.rect.contains(sucPoint[0], sucPoint[1])
    Napier.d("transform $transform is contain $isContain")

    return isContain
}

/**
 * Focusability is off while focusView requests focus and is turned back on afterwards, so
 * requestFocusFor can then focus the layer's view again.
 */
internal fun ViewLayer.resetFocus(focusView: View) {
    view.clearFocus()
    view.apply {
        isFocusableInTouchMode = false
        isFocusable = false
    }
    focusView.requestFocus()
    view.apply {
        isFocusableInTouchMode = true
        isFocusable = true
    }

}

internal fun ViewLayer.requestFocusFor(focusView: View) {
    resetFocus(focusView)
    view.requestFocus()
}
