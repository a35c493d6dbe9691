/*
 * Shared base for the shadow and glow settings screens. It binds the shared settings layout, hands
 * the header and colour swatch views to the parent effects fragment, and caps the blur slider for
 * both subclasses.
 */
package com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.shadow

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentShadowSettingsBinding
import com.brivirel.logomaker.androidApp.editor.tools.effects.text.expanded.AbstractTextEffectsFragment

internal abstract class BaseShadowFragment : AbstractTextEffectsFragment(R.layout.fragment_shadow_settings) {

    /**
     * The binding is built from requireView(), so it can only be read while the fragment's view
     * exists.
     */
    val binding: FragmentShadowSettingsBinding by viewBinding { fragment: Fragment ->
        FragmentShadowSettingsBinding.bind(fragment.requireView())
    }

    override fun getTitleView(): TextView = binding.headerTextView

    override fun getClickableView(): View = binding.colorOption.colorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cap is set before the superclass's onViewCreated runs, so the limit is already in
        // place for any setup that call performs.
        binding.blurSlider.setMaxValue(30F)
        super.onViewCreated(view, savedInstanceState)
    }
}
