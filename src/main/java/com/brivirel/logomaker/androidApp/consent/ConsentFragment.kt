/*
 * Shows the consent screen with a background video, text carrying privacy and terms links, and a
 * continue button. onViewCreated sets up each view in a fixed sequence: layout flags and tablet
 * text tuning, then a video controller on the fragment lifecycle, then clickable legal links that
 * open custom tabs. After that it adds a back-press callback that swallows back, and finally the
 * continue listener. Pressing continue hands control to the start navigator with the Consent
 * destination, and the navigator is built by Koin for this fragment.
 */
package com.brivirel.logomaker.androidApp.consent

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.PlayVideoViewController
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.openCustomTab
import com.brivirel.logomaker.androidApp.base.tuneTextForTablet
import com.brivirel.logomaker.androidApp.base.utils.setClickableLinks
import com.brivirel.logomaker.androidApp.consent.databinding.ConsentBinding
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ConsentFragment : Fragment(ConsentLayout.layoutId) {

    /**
     * The delegate binds the fragment's view, so binding may only be read while that view exists,
     * which holds for every caller here, all running from onViewCreated.
     */
    private val binding: ConsentBinding by viewBinding(ConsentBinding::bind)

    /**
     * Resolved lazily on first use, which here is the first continue click. The fragment itself is
     * passed as the Koin parameter.
     */
    private val startNavigator: StartNavigationListener by inject(
        parameters = { parametersOf(this@ConsentFragment) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupVideo()
        setupLegalLinks()
        setupBackPress()
        setupListeners()
    }

    private fun setupLayout() {
        binding.root.applyStableLayoutFlags()
        binding.primaryText.tuneTextForTablet()
    }

    private fun setupVideo() {
        // The controller must be a LifecycleObserver to be added here, and it then receives the
        // fragment's lifecycle events.
        lifecycle.addObserver(
            PlayVideoViewController(binding.video, "bg_consent")
        )
    }

    private fun setupBackPress() {
        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed, so back
        // works normally again once the screen is gone.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Back presses are consumed on this screen
        }
    }

    private fun setupListeners() {
        binding.continueButton.setOnClickListener(::onConsentClicked)
    }

    private fun onConsentClicked(view: View) {
        startNavigator.navigateTo(StartDestination.Consent)
    }

    private fun setupLegalLinks() {
        // The links are set in the text given by ConsentStrings.stringId. Both open in a custom
        // tab with the page title hidden.
        binding.primaryText.setClickableLinks(
            ConsentStrings.stringId,
            onPrivacyClick = {
                requireContext().openCustomTab(PRIVACY_LINK, showTitle = false)
            },
            onEulaClick = {
                requireContext().openCustomTab(TERMS_LINK, showTitle = false)
            },
        )
    }

    private companion object {
        const val PRIVACY_LINK = "https://www.vendor.example/privacy_policy.html"
        const val TERMS_LINK = "https://www.vendor.example/terms_of_use.html"
    }
}
