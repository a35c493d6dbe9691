/*
 * Wraps the custom colour picker, a ConstraintLayout holding a close button, a hex label, a
 * preview view, a HueSlider and a PaletteView. bind looks the five children up in constructor
 * order and stops at the first one missing. The NullPointerException it throws names that child's
 * resource id.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentCustomColorBinding private constructor(private val rootView: androidx.constraintlayout.widget.ConstraintLayout, val closeButton: ImageView, val hexText: TextView, val colorPreview: View, val hueSlider: com.brivirel.logomaker.androidApp.editor.tools.customColor.HueSlider, val paletteView: com.brivirel.logomaker.androidApp.editor.tools.customColor.PaletteView) : ViewBinding {
    override fun getRoot(): androidx.constraintlayout.widget.ConstraintLayout = rootView
    /** The close button, the hex label and the preview under the names the colour-effect panels use. */
    val icon: ImageView get() = closeButton
    val label: TextView get() = hexText
    val shadeView: View get() = colorPreview

    /**
     * With a private constructor, bind on an inflated root is the only way in; the aliases are
     * getters over the stored fields.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCustomColorBinding = FragmentCustomColorBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            view.requireChild(R.id.closeButton),
            view.requireChild(R.id.hexText),
            view.requireChild(R.id.colorPreview),
            view.requireChild(R.id.hueSlider),
            view.requireChild(R.id.paletteView)
        )
    }
}
