/*
 * Enables or disables the editor frame according to the bottom sheet's state. Expanding the sheet
 * turns the frame and its tools off, and hiding the sheet turns them back on.
 */
package com.brivirel.logomaker.androidApp.editor.pannelsBehaviour

import android.annotation.SuppressLint
import android.view.View
import com.brivirel.logomaker.androidApp.editor.view.EditorFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.github.aakira.napier.Napier

/**
 * Disables editorFrame touches when panel is expanded
 */
class EditorPanelSheetCallback(val editorFrame: EditorFrameLayout) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    @SuppressLint("SwitchIntDef")
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Napier.d("newState $newState")
        // Only expanded and hidden change anything; collapsed, dragging, settling and
        // half-expanded leave the frame as it was.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                setPanelEnabled(false)

            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                setPanelEnabled(true)
            }
        }
    }


    /**
     * Sets the frame and its tools locator together so they stay in step; because it is public, it
     * can also be called outside a state change.
     */
    fun setPanelEnabled(enabled: Boolean) {
        editorFrame.isEnabled = enabled
        editorFrame.toolsLocator.setToolsEnabled(enabled)
    }
}
