package com.brivirel.android.utils

import android.content.Context
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.core.hardware.display.DisplayManagerCompat

/**
 * Creates a context bound to the default display.
 *
 * For [Build.VERSION_CODES.R] and above it is equivalent to
 * `createDisplayContext(display)
 *     .createWindowContext(TYPE_APPLICATION_OVERLAY, null)`
 * Below [Build.VERSION_CODES.R] it is equivalent to `createDisplayContext(display)`
 *
 * Returns this context unchanged when the default display is not available.
 */
fun Context.createDisplayContext(): Context {
    val displayManager = DisplayManagerCompat.getInstance(this)
    // Without a default display there is nothing to bind to, so the caller's context is handed
    // back as is.
    val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY) ?: return this
    val displayContext = createDisplayContext(display)
    // Window contexts exist only from API 30; older releases get the plain display context.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // The overlay window type means views added through this context are sized for overlays on
        // that display.
        displayContext.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null)
    } else {
        displayContext
    }
}
