/*
 * Wraps a close-button bar, a FrameLayout holding one ImageView, closeButton, which other bindings
 * nest, as the stroke settings panel does for its toolbar, so a failed lookup here surfaces from
 * their bind calls.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class ViewCloseButtonBinding private constructor(private val rootView: android.widget.FrameLayout, val closeButton: ImageView) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewCloseButtonBinding = ViewCloseButtonBinding(
            view as android.widget.FrameLayout,
            view.requireChild(R.id.closeButton)
        )
    }
}
