/*
 * Shows the help settings screen and sends both the system back gesture and a tap on its image up
 * the navigation graph. onViewCreated applies the insets first, then the tap listener, then the
 * back callback. All three use the binding, which needs the view to exist.
 */
package com.brivirel.logomaker.androidApp.platforms.help

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.applyTopMarginInsets
import com.brivirel.logomaker.androidApp.platforms.databinding.FragmentSettingsHelpBinding

class HelpFragment : Fragment(R.layout.fragment_settings_help) {

    /**
     * Bound from requireView, so it may only be read from onViewCreated onward.
     */
    private val binding by viewBinding { FragmentSettingsHelpBinding.bind(requireView()) }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so the callback is dropped when the view is destroyed;
        // because it is enabled from the start, it takes back presses before the activity's
        // default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            }
        )
    }

    private fun setupInsets() {
        binding.root.applyStableLayoutFlags()
        binding.container.applyTopMarginInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        setupClickListeners()
        registerBackCallback()
    }

    private fun setupClickListeners() {
        binding.image.setOnClickListener {
            onBackClick()
        }
    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }

}
