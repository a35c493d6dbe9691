/*
 * Wraps a colour chip, a FrameLayout with one colorView child, which the shadow and text paint
 * settings bindings nest, so a missing colorView throws from their bind.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class ViewColorOptionBinding private constructor(private val rootView: android.widget.FrameLayout, val colorView: View) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ViewColorOptionBinding = ViewColorOptionBinding(
            view as android.widget.FrameLayout,
            view.requireChild(R.id.colorView)
        )
    }
}
