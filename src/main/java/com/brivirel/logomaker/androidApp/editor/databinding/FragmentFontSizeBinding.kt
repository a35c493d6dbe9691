/*
 * Wraps the font size panel, a ConstraintLayout holding a text input and a Material Slider.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentFontSizeBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout, val textInput: android.widget.EditText, val textSizeSlider: com.google.android.material.slider.Slider) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
    /**
     * container is another name for the root, the same object getRoot returns, typed as
     * ConstraintLayout by inference.
     */
    val container get() = rootView

    companion object {
        /**
         * A missing textInput is reported before textSizeSlider, since bind looks them up in that
         * order.
         */
        @JvmStatic
        fun bind(view: View): FragmentFontSizeBinding = FragmentFontSizeBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.requireChild(R.id.textInput),
            view.requireChild(R.id.textSizeSlider)
        )
    }
}
