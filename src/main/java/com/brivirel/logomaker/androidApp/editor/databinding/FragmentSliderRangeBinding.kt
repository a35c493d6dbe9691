/*
 * Wraps a slider panel, a ConstraintLayout with an EditText for the value and a Material Slider.
 * The root cast runs first, so a root of another class fails before any lookup. valueText is
 * fetched before valueSlider, so a layout lacking both reports valueText.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentSliderRangeBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout, val valueText: android.widget.EditText, val valueSlider: com.google.android.material.slider.Slider) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
    /**
     * rootLayout is the root itself.
     */
    val rootLayout get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentSliderRangeBinding = FragmentSliderRangeBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.requireChild(R.id.valueText),
            view.requireChild(R.id.valueSlider)
        )
    }
}
