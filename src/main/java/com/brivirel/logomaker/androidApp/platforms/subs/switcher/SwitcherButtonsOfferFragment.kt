/*
 * Drives a two-choice subscription offer screen. A toggle picks between the first two loaded
 * offers, and the title, description and secondary button are rebuilt from whichever one is
 * picked. When the configurator type is TwoButtons and a third offer is present, that offer feeds
 * a separate primary button. onViewCreated wires the views and shows fallback text, because offers
 * stays null until onDetailsLoaded stores the subscription details and refreshes the screen. Both
 * buttons send purchases through startPurchase to the view model, and the configurator LiveData
 * sets the layout type and starts the close-button blink.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.switcher

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SkuWithFlag
import com.brivirel.logomaker.androidApp.base.PlayVideoViewController
import com.brivirel.logomaker.androidApp.base.openCustomTab
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.fadeIn
import com.brivirel.logomaker.androidApp.base.fadeOut
import com.brivirel.logomaker.androidApp.base.utils.setClickableLinks
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.platforms.databinding.FragmentSwitcherButtonsBinding
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfiguratorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SwitcherButtonsOfferFragment :
    BaseConfiguratorFragment<SwitcherButtonsViewModel>() {

    private companion object

    /**
     * Binds the subtree rooted at switcherButtonsRoot inside the fragment's view.
     */
    private val binding by viewBinding(FragmentSwitcherButtonsBinding::bind, R.id.switcherButtonsRoot)
    /**
     * Null until onDetailsLoaded runs; every lookup below treats null, or a list that is too
     * short, as having no offer.
     */
    private var offers: List<SkuWithFlag>? = null
    override val viewModel: SwitcherButtonsViewModel by viewModel { parametersOf(arguments) }

    /**
     * Holds the third offer, used only by the TwoButtons layout when exactly three offers are
     * loaded; for example, two offers or a OneButton configurator give null, which leaves the
     * primary button with no price line and no click handler.
     */
    private val trialOffer
        get() = offers?.let {
            val configurator = viewModel.configurator.value
            if (configurator?.type == Type.TwoButtons && it.size == 3) {
                it[2]
            } else {
                null
            }
        }

    private fun FragmentSwitcherButtonsBinding.configureRootViews() {
        rootContent.applyStableLayoutFlags()
        closeButton.fadeOut()
        legal.fadeIn()
    }

    /**
     * Index 0 counts as the paid choice and index 1 as the other one; with fewer than two offers
     * both give null, so a one-item list still shows the fallback texts.
     */
    private fun getOfferForSelection(paidSelected: Boolean): SkuWithFlag? {
        val currentOffers = offers
        return if (currentOffers == null || currentOffers.size < 2) {
            null
        } else {
            val paidOfferIndex = 0
            val unpaidOfferIndex = 1
            val index = if (paidSelected) paidOfferIndex else unpaidOfferIndex
            currentOffers[index]
        }
    }

    private fun buildFeatureDescription(
        offer: SkuWithFlag,
        paidSelected: Boolean,
        freq: String
    ): String {
        // A paid selection whose offer is not a subscription is described by its free-trial
        // period; every other case is described by price per period.
        return if (paidSelected && !offer.isSubscription) {
            getTrialDescription(offer, freq)
        } else {
            getPriceDescription(offer, freq)
        }
    }

    private fun getPriceDescription(
        offer: SkuWithFlag,
        freq: String
    ): String = getString(R.string.subs_feature_description_price, offer.skuDetails.price, freq)

    private fun getTrialDescription(offer: SkuWithFlag, freq: String): String {
        // Formatting needs requireContext, so this must run only while the fragment is attached.
        val trialPeriod = offer.skuDetails.freeTrialPeriod.format(requireContext())
        return getString(
            R.string.subs_feature_description_price_trial,
            trialPeriod,
            offer.skuDetails.price,
            freq
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.image_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            configureRootViews()
            setupVideo()
            setupPaidSwitch()
            setupLegalLinks()
            bindListeners()
            // Offers are still null at this point, so the title shows the fallback text until
            // details load.
            updatePriceLabel(toggleSwitch.isChecked)
        }
    }

    override fun onDetailsLoaded(details: ProductsDetails) {
        super.onDetailsLoaded(details)
        // Switch visibility is refreshed first because it may uncheck the toggle, and the calls
        // after it read isChecked.
        offers = details.subscriptionsDetails
        with(binding) {
            updateSwitchVisibility()
            updateOffers()
            updatePriceLabel(toggleSwitch.isChecked)
        }
    }

    private fun FragmentSwitcherButtonsBinding.updateOffers() {
        val paidSelected = toggleSwitch.isChecked
        val offerForPurchaseDetails = getOfferForSelection(paidSelected = paidSelected)
        setupMainButton(paidSelected, offerForPurchaseDetails)
        setupTrialText(trialOffer)
    }

    private fun FragmentSwitcherButtonsBinding.bindListeners() {
        // Each configurator emission with enabled set restarts the blink animation on the close
        // button.
        viewModel.configurator.observe(viewLifecycleOwner) {
            if (it.enabled) {
                playBlinkAnimation()
            }
        }
        closeButton.setOnClickListener { onCloseButtonClick() }
    }

    private fun FragmentSwitcherButtonsBinding.setupLegalLinks() {
        // The two handlers open the privacy policy page and the terms of use page in a custom tab.
        legal.setClickableLinks(
            R.string.two_button_offer_text_disclaimer,
            { requireContext().openCustomTab("https://www.publisher.example/privacy_policy.html", true) },
            { requireContext().openCustomTab("https://www.publisher.example/terms_of_use.html", true) }
        )
    }

    private fun FragmentSwitcherButtonsBinding.setupPaidSwitch() {
        // The switch is checked before its listener is attached, so the default paid state does
        // not trigger a refresh; the description text is set by hand to match it.
        toggleSwitch.isChecked = true
        descriptionText.text = getString(R.string.two_button_offer_subs_button)
        toggleSwitch.setOnCheckedChangeListener { _, isPaidChecked ->
            descriptionText.setText(
                if (isPaidChecked) R.string.two_button_offer_subs_button else R.string.two_button_offer_paywall_button
            )
            // Toggling refreshes only the title and the secondary button; the primary trial button
            // does not depend on the switch.
            updatePriceLabel(isPaidChecked)
            setupMainButton(isPaidChecked, getOfferForSelection(isPaidChecked))
        }
    }

    private fun FragmentSwitcherButtonsBinding.setupVideo() {
        // Registers a controller for the video view with the key subs_header as an observer of the
        // fragment's lifecycle.
        lifecycle.addObserver(PlayVideoViewController(video, "subs_header"))
    }

    private fun FragmentSwitcherButtonsBinding.playBlinkAnimation() {
        val res = R.drawable.image_placeholder
        closeButton.setImageResource(res)
        // Alpha runs from 0 to 1 over 800 ms and then reverses without end, so one full blink
        // takes 1.6 s.
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 800L
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        closeButton.startAnimation(animation)
    }

    private fun startPurchase(skuDetails: SkuDetails2) {
        // Reports the click before starting the billing flow; the cast requires the host activity
        // to be an AppCompatActivity.
        viewModel.onClick(skuDetails)
        viewModel.subscribe(skuDetails, requireActivity() as AppCompatActivity)
    }

    private fun FragmentSwitcherButtonsBinding.setupTrialText(offer: SkuWithFlag?) {
        val configurator = viewModel.configurator.value
        // The primary button appears only in the TwoButtons layout; in any other layout GONE
        // removes it from the layout.
        if (configurator?.type == Type.TwoButtons) {
            primaryButton.visibility = View.VISIBLE
            val spannable = SpannableStringBuilder()
            val boldSpan = StyleSpan(Typeface.BOLD)
            val start = spannable.length
            spannable.append(getString(R.string.two_button_offer_trial_button))
            // Bold covers only the button label; the price line appended after it carries its own
            // TextAppearanceSpan.
            spannable.setSpan(boldSpan, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without a trial offer the button keeps only the bold label and gets no click
            // listener here.
            if (offer != null) {
                spannable.append("\n")
                val price = offer.skuDetails.price
                spannable.append(
                    getString(R.string.two_button_offer_trial_desc, price),
                    TextAppearanceSpan(requireContext(), R.style.TextView_Used),
                    0
                )
                primaryButton.setOnClickListener { startPurchase(offer.skuDetails) }
            }
            primaryButton.text = spannable
        } else {
            primaryButton.visibility = View.GONE
        }
    }

    private fun FragmentSwitcherButtonsBinding.setupMainButton(paid: Boolean, offer: SkuWithFlag?) {
        secondaryButton.apply {
            // Negative padding of the icon's own width
            val padding = icon?.intrinsicWidth ?: 0
            // Example: a 24 px icon gives an iconPadding of -24, and with no icon the padding is
            // 0.
            iconPadding = -padding
            // With no selected offer the button shows a no-offers label and gets no new click
            // listener.
            if (offer == null) {
                text = getString(R.string.two_button_offer_no_offers_button)
            } else {
                // Uses the same rule as buildFeatureDescription, so a paid selection with a
                // non-subscription offer is labelled as a trial.
                val stringId = if (paid && !offer.isSubscription) {
                    R.string.two_button_offer_trial_button
                } else {
                    R.string.two_button_offer_go_premium_button
                }
                setText(stringId)
                setOnClickListener { startPurchase(offer.skuDetails) }
            }
        }
    }

    private fun FragmentSwitcherButtonsBinding.updatePriceLabel(paidSelected: Boolean) {
        // Until at least two offers are loaded the title shows a fixed fallback; after that the
        // offer's period is formatted and wrapped in the feature template.
        val offer = getOfferForSelection(paidSelected)
        if (offer == null) {
            titleText.text = getString(R.string.two_button_offer_free_trial_fallback)
        } else {
            val period = offer.skuDetails.period.format(requireContext())
            val offerDescription = buildFeatureDescription(offer, paidSelected, period)
            titleText.text = getString(R.string.two_button_offer_feature_template, offerDescription)
        }
    }

    private fun FragmentSwitcherButtonsBinding.updateSwitchVisibility() {
        val currentOffers = offers
        val paidOffer = currentOffers?.lastOrNull()
        // The last offer decides paywall mode, which holds only when that offer exists and is not
        // a subscription; a null or empty list is not paywall mode.
        val isPaywallMode = paidOffer?.isSubscription == false
        // In TwoButtons without paywall mode the switch is hidden with INVISIBLE, so it keeps its
        // space; every other case shows it.
        val showSwitch =
            if (viewModel.configurator.value?.type == Type.TwoButtons && !isPaywallMode) {
                // If the switch was checked, unchecking it here fires its listener, which
                // refreshes the title and the secondary button for the offer at index 1.
                toggleSwitch.isChecked = false
                false
            } else true
        optionsContainer.visibility = if (showSwitch) View.VISIBLE else View.INVISIBLE
    }
}
