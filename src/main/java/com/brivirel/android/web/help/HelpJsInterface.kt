/*
 * Exposes methods to page JavaScript through @JavascriptInterface, under a name that defaults to
 * AndroidFunction. They log script errors through HelpManager and answer device queries as short
 * strings: orientation, manufacturer, a screen-size class, and a fixed placeholder. Resources and
 * WindowManager are taken from the context once, at construction.
 */
package com.brivirel.android.web.help

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import android.webkit.JavascriptInterface

open class HelpJsInterface(
    context: Context,
    var name: String = "AndroidFunction"
) {

    private val resources: Resources = context.resources
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @JavascriptInterface
    open fun logException(message: String) {
        HelpManager.logInfo("Error in JS: $message")
    }

    @JavascriptInterface
    open fun getAdditional(): String {
        return "stub"
    }

    @JavascriptInterface
    open fun getOrientation(): String {
        val orientation = resources.configuration.orientation
        // Any other orientation, including undefined, reports "port".
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "land"
        } else {
            "port"
        }
    }

    @JavascriptInterface
    open fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    @JavascriptInterface
    open fun getSize(): String {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        // Uses the shorter side of the real display in pixels: 300 gives res1, 480 gives res2, and
        // 720 by 1280 gives res3.
        val shortest = Math.min(size.x, size.y)
        return when {
            shortest <= SMALL_SCREEN_SIZE -> "res1"
            shortest <= MEDIUM_SCREEN_SIZE -> "res2"
            else -> "res3"
        }
    }

    companion object {
        const val SMALL_SCREEN_SIZE = 300
        const val MEDIUM_SCREEN_SIZE = 600
    }
}
