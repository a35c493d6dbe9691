/*
 * Serves as the base for OutlinePaintFragment and StrokePaintFragment. It passes the paint
 * settings layout to AbstractTextEffectsFragment and exposes the view binding, which the
 * subclasses use to reach the slider, the color option and the header.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.textPaint

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentTextPaintSettingsBinding
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.AbstractTextEffectsFragment

internal abstract class TextPaintBaseFragment : AbstractTextEffectsFragment(
    LayoutRes.fragment_text_paint_settings
) {
    /**
     * The binding is built from requireView, so it can be used only while the fragment has a view.
     */
    val binding: FragmentTextPaintSettingsBinding by viewBinding { fragment: Fragment ->
        FragmentTextPaintSettingsBinding.bind(fragment.requireView())
    }

    override fun getClickableView(): View = binding.colorOption.colorView

    override fun getTitleView(): TextView = binding.headerTextView
}
