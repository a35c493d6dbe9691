/*
 * Wraps a text paint settings panel, a LinearLayout with a colour chip, a title and one size
 * slider.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentTextPaintSettingsBinding private constructor(private val rootView: android.widget.LinearLayout, val colorOption: ViewColorOptionBinding, val headerTextView: TextView, val sizeSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * The title is looked up by R.id.titleText but stored as headerTextView, and the colour chip
     * goes through ViewColorOptionBinding, so it must be a FrameLayout holding colorView.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTextPaintSettingsBinding = FragmentTextPaintSettingsBinding(
            view as android.widget.LinearLayout,
            ViewColorOptionBinding.bind(view.requireChild(R.id.colorOption)),
            view.requireChild(R.id.titleText),
            view.requireChild(R.id.sizeSlider)
        )
    }
}
