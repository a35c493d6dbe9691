/*
 * Wraps the shadow settings panel, a LinearLayout with a colour chip, a title and four
 * SliderOptionViews for x offset, y offset, blur and opacity. The colour chip is bound through
 * ViewColorOptionBinding, so it must be a FrameLayout holding a colorView child. Otherwise that
 * nested bind fails before the title and sliders are looked up.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentShadowSettingsBinding private constructor(private val rootView: android.widget.LinearLayout, val colorOption: ViewColorOptionBinding, val titleText: TextView, val xOffsetSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val yOffsetSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val blurSlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView, val opacitySlider: com.brivirel.logomaker.androidApp.editor.tools.effects.SliderOptionView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView
    /** The colour chip and the title under the names the shape panels use. */
    val sectionBinding get() = colorOption
    val headerTextView get() = titleText

    /**
     * Lookups run colorOption, then titleText, then the four sliders as listed, so an error names
     * the first missing view in that order.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentShadowSettingsBinding = FragmentShadowSettingsBinding(
            view as android.widget.LinearLayout,
            ViewColorOptionBinding.bind(view.requireChild(R.id.colorOption)),
            view.requireChild(R.id.titleText),
            view.requireChild(R.id.xOffsetSlider),
            view.requireChild(R.id.yOffsetSlider),
            view.requireChild(R.id.blurSlider),
            view.requireChild(R.id.opacitySlider)
        )
    }
}
