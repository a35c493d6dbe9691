/*
 * Wraps the stroke settings panel for shapes, a LinearLayout with a close-button toolbar and five
 * SliderOptionViews for size, dash, gap, offset and opacity. The toolbar is found by R.id.toolbar
 * and bound through ViewCloseButtonBinding, so it must be a FrameLayout with a closeButton child.
 * Lookups run toolbar first, then the sliders in order, and the first missing id is the one
 * reported.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentStrokeShapeEffectSettingsBinding private constructor(private val rootView: android.widget.LinearLayout, val toolbarBinding: ViewCloseButtonBinding, val sizeSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val dashSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val gapSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val offsetSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val opacitySlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView
    /**
     * contentLinearLayout returns the root itself.
     */
    val contentLinearLayout get() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentStrokeShapeEffectSettingsBinding = FragmentStrokeShapeEffectSettingsBinding(
            view as android.widget.LinearLayout,
            ViewCloseButtonBinding.bind(view.requireChild(R.id.toolbar)),
            view.requireChild(R.id.sizeSlider),
            view.requireChild(R.id.dashSlider),
            view.requireChild(R.id.gapSlider),
            view.requireChild(R.id.offsetSlider),
            view.requireChild(R.id.opacitySlider)
        )
    }
}
