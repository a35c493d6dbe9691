/*
 * Both functions make a view fully transparent and animate it to fully opaque; fadeOut first waits
 * startDelay milliseconds, 1000 by default.
 */
package com.brivirel.logomaker.androidApp.base

import android.view.View

/**
 * Brings a view in from transparent after a short wait, as for a skip or close button that should
 * not draw the eye at once.
 */
fun View.fadeOut(startDelay: Long = 1000L, duration: Long = 300L) {
    alpha = 0f
    animate().alpha(1f).setStartDelay(startDelay).setDuration(duration)
}

/**
 * Brings a view in from transparent at once.
 */
fun View.fadeIn(duration: Long = 300L) {
    alpha = 0f
    animate().alpha(1f).setDuration(duration)
}
