/*
 * Builds the settings screen, wiring clicks to navigation, rating, sharing and upsell prompts, and
 * hides or shows upsell views from a premium boolean flow. Dependencies come lazily from Koin on
 * first access. onViewCreated runs every setup step once per created view. The on-screen back
 * image and the system back press both go to navigateUp. Premium collection is tied to the view
 * lifecycle, so it pauses while the view is below STARTED and is cancelled when the view is
 * destroyed.
 */
package com.brivirel.logomaker.androidApp.settings

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.navigation.navigateFromFragment
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumFlowProvider
import com.brivirel.logomaker.androidApp.platforms.domain.premium.PremiumUpdater
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.settings.databinding.SettingsScreenBinding
import com.brivirel.logomaker.androidApp.settings.utils.StoreHelper
import com.brivirel.sos.Sos
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(SettingsScreenBinding::bind)
    private val premiumManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PremiumUpdater>() }
    /**
     * Resolved from Koin on first access, which happens in trackScreenView at the end of
     * onViewCreated.
     */
    private val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsLogger>() }
    /**
     * Resolved when observePremiumStatus first reads premiumFlow.
     */
    private val premiumStatusProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<PremiumFlowProvider>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
        setupBackPressHandler()
        setupBannerClicks()
        setupButtonListeners()
        observePremiumStatus()
        trackScreenView()
    }

    private fun setupBackPressHandler() {
        // Registered against viewLifecycleOwner, so the callback is removed with the view. It is
        // enabled from the start, so it takes every back press while the view exists instead of
        // the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        )
    }

    private fun setupBackButton() {
        binding.previewImage.setOnClickListener {
            navigateBack()
        }
    }

    private fun setupBannerClicks() {
        with(binding) {
            // Clips the image's drawing to the outline of its background shape.
            iconImage.clipToOutline = true
            actionButton.setOnClickListener {
                Sos.show("SettingsBanner")
            }
        }
    }

    private fun hideWatermark() {
        binding.optionFirst.visibility = View.GONE
    }

    private fun setupButtonListeners() {
        with(binding) {
            optionSecond.setOnClickListener {
                navigateFromFragment(R.id.optionSecondDestination)
            }
            optionThird.setOnClickListener {
                StoreHelper.rateApp(requireActivity())
            }
            optionFourth.setOnClickListener {
                StoreHelper.shareApp(requireContext())
            }
            optionFifth.setOnClickListener {
                Sos.show("SettingsWatermark")
            }
        }

        // Runs after the listeners are set, so optionFirst is always gone; the premium collector
        // never changes optionFirst back.
        hideWatermark()
    }

    private fun observePremiumStatus() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED and restarts
            // collection on return, so the current premium value is applied again.
            premiumStatusProvider.premiumFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(PremiumVisibilityCollector(this@SettingsFragment))
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun trackScreenView() {
        // Logged each time the view is created, including when the fragment comes back from the
        // back stack with a new view.
        analyticsTracker.logEvent(AnalyticsEvent("View Settings"))
    }

    // Hides the upsell views while the user has premium.
    private class PremiumVisibilityCollector(
        private val fragment: SettingsFragment
    ) : FlowCollector<Boolean> {
        /**
         * For example, a true value sets both rootLayout and optionFifth to GONE, and a false
         * value sets both to VISIBLE; other views are left unchanged.
         */
        override suspend fun emit(value: Boolean) {
            val visibility = if (value) View.GONE else View.VISIBLE
            fragment.binding.rootLayout.visibility = visibility
            fragment.binding.optionFifth.visibility = visibility
        }
    }

}
