/*
 * A base bottom sheet fragment that opens edge to edge and fully expanded. When the dialog window
 * attaches, system-window fitting is turned off on the container and the coordinator, top-margin
 * insets are applied, and the resulting margin is stored in topMarginOffset. The show listener
 * then sizes the sheet to the screen height minus that margin and expands it with collapse
 * skipped.
 */
package com.brivirel.logomaker.androidApp.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseFragment : BottomSheetDialogFragment() {

    /**
     * Container top margin in pixels; it stays 0 if the container is missing or has no margin
     * params.
     */
    private var topMarginOffset: Int = 0

    override fun getTheme(): Int {
        return BaseThemes.themeId
    }

    /**
     * An anonymous BottomSheetDialog subclass is used to hook onAttachedToWindow, where the
     * Material container and coordinator views can be looked up.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()

                // Let the dialog content draw behind the system bars
                window?.apply {
                    WindowCompat.setDecorFitsSystemWindows(this, false)
                }

                findViewById<View>(com.google.android.material.R.id.container)?.apply {
                    fitsSystemWindows = false
                    applyTopMarginInsets()
                    // Read after applyTopMarginInsets() so the show listener can subtract this top
                    // margin from the sheet height.
                    topMarginOffset = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                }
                // The coordinator also stops fitting system windows, so neither wrapper pads the
                // sheet for the bars.
                findViewById<ViewGroup>(com.google.android.material.R.id.coordinator)?.apply {
                    fitsSystemWindows = false
                }
            }
        }.apply {
            setOnShowListener { di ->
                if (di is BottomSheetDialog) {
                    val frameLayout =
                        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
                    if (frameLayout != null) {
                        // Example: a 2400 px screen with a 96 px top margin gives a 2304 px sheet.
                        frameLayout.layoutParams.height = getScreenHeight() - topMarginOffset
                        val layoutParams = frameLayout.layoutParams
                        // Assigning the params back triggers a new layout pass, so the changed
                        // height takes effect.
                        frameLayout.layoutParams = layoutParams
                        val bottomSheetBehavior = BottomSheetBehavior.from(frameLayout)
                        // With collapse skipped, dragging down hides the sheet instead of stopping
                        // at peek height.
                        bottomSheetBehavior.skipCollapsed = true
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    /**
     * Returns the screen height in pixels.
     */
    fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        // The cast throws if the fragment is detached (null context) or hosted outside an
        // Activity, so call this only while attached.
        val activity = context as Activity
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }
}
