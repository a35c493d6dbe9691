/*
 * Exposes the keyboard height to the help web page and keeps it current by attaching an insets
 * listener to activities that implement InsetsListener. The lifecycle callbacks attach the
 * listener when such an activity is created and detach it when it is destroyed. The listener
 * stores the bottom IME inset, and the page reads it through getBottomPadding.
 */
package com.brivirel.logomaker.androidApp.platforms.help

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.view.WindowInsetsCompat
import com.brivirel.android.web.help.HelpJsInterface
import com.brivirel.logomaker.androidApp.base.InsetsListener
import kotlin.math.roundToInt

class HelpActivityCallbacks(context: Context) : HelpJsInterface(context), Application.ActivityLifecycleCallbacks {

    private var bottomPadding = 0
    /**
     * Read once at construction; at a density of 3.0 a 900 px inset becomes 300.
     */
    private val density: Float = context.resources.displayMetrics.density

    /**
     * Callable from page JavaScript; returns 0 until the first insets arrive.
     */
    @JavascriptInterface
    fun getBottomPadding(): Int {
        return bottomPadding
    }

    // keeps the inset converted from pixels to dp for the web page
    private val insetsListener: (WindowInsetsCompat) -> Unit = {
        val initialPadding = it.getInsets(WindowInsetsCompat.Type.ime()).bottom
        bottomPadding = (initialPadding / density).roundToInt()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is InsetsListener) {
            activity.addInsetsListener(insetsListener)
        }
    }

    /**
     * Removal matches because the same lambda instance held in the field is passed to both add and
     * remove.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is InsetsListener) {
            activity.removeInsetsListener(insetsListener)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
