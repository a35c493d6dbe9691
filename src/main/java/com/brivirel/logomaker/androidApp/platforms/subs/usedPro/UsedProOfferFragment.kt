/*
 * Shows an offer screen with a title naming the pro item used (template or font) and two
 * subscription buttons. The view model is built from the fragment arguments, and its configurator
 * updates set the title. Loaded product details fill the price label and both buttons from the
 * first two subscription entries, and each button click passes its SKU to purchaseSku.
 */
package com.brivirel.logomaker.androidApp.platforms.subs.usedPro

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.bold
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.android.billing.abstraction.SkuDetails2
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SkuWithFlag
import com.brivirel.logomaker.androidApp.base.applyBottomMarginInsets
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.platforms.databinding.FragmentUsedProBinding
import com.brivirel.logomaker.androidApp.platforms.subs.base.BaseConfiguratorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UsedProOfferFragment : BaseConfiguratorFragment<UsedProViewModel>() {

    /**
     * The argument bundle, which may be null, is passed to the view model as its constructor
     * parameter.
     */
    override val viewModel by viewModel<UsedProViewModel> { parametersOf(arguments) }

    /**
     * The binding is looked up from the inflated layout's usedProRoot view, so it is usable only
     * after onCreateView.
     */
    private val binding by viewBinding(FragmentUsedProBinding::bind, R.id.usedProRoot)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_used_pro, container, false)
    }

    /**
     * Sets up insets, the close button and default button styles; prices and click targets arrive
     * later in onDetailsLoaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.applyContentVisibility()
        binding.bindCloseButton()
        binding.setupButtonStyles()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.configurator.observe(this@UsedProOfferFragment) { onConfiguratorChanged(it) }
    }

    /**
     * Requires at least two subscription entries, because indexes 0 and 1 are read directly and
     * fewer would throw.
     */
    override fun onDetailsLoaded(details: ProductsDetails) {
        super.onDetailsLoaded(details)
        val skuWithFlags = details.subscriptionsDetails
        bindPriceDescription(skuWithFlags)
        binding.bindSubscriptionOffers(skuWithFlags)
    }

    private fun FragmentUsedProBinding.applyContentVisibility() {
        rootContent.applyStableLayoutFlags()
        annuallyButton.applyBottomMarginInsets()

        logoImageView.applyBottomMarginInsets()
    }

    private fun FragmentUsedProBinding.setupButtonStyles() {
        // A negative padding equal to the icon width pulls the text back over the icon, so a 24px
        // icon gives -24; with no icon the padding is 0.
        secondButton.iconPadding = -(secondButton.icon?.intrinsicWidth ?: 0)
        // This plain title stays only until onDetailsLoaded replaces it with the two-line styled
        // title.
        annuallyButton.setText(R.string.used_pro_annually_title)
    }

    private fun FragmentUsedProBinding.bindSubscriptionOffers(skuWithFlags: List<SkuWithFlag>) {
        skuWithFlags[0].also {
            val skuDetails = it.skuDetails
            // The flag is the negation of isSubscription: an entry with isSubscription false gets
            // the trial label.
            val hasTrial = !it.isSubscription
            val secondButtonResId = if (hasTrial) R.string.used_pro_trial_button
            else R.string.used_pro_subscribe_button
            secondButton.setText(secondButtonResId)
            secondButton.setOnClickListener {
                onFirstSubClick(skuDetails, it)
            }
        }

        skuWithFlags[1].also {
            val skuDetails = it.skuDetails

            annuallyButton.setOnClickListener {
                onSecondSubClick(skuDetails, it)
            }

            // Builds a two-line label, such as a bold annual title followed by a price line styled
            // by UsedProAnnuallyPriceText.
            val title = SpannableStringBuilder().apply {
                bold {
                    append(getString(R.string.used_pro_annually_title))
                }
                append("\n")
                append(
                    getString(R.string.used_pro_annually_price, skuDetails.price),
                    TextAppearanceSpan(requireContext(), R.style.UsedProAnnuallyPriceText),
                    0
                )
            }

            annuallyButton.text = title
        }
    }

    private fun FragmentUsedProBinding.bindCloseButton() {
        iconView.setOnClickListener {
            onCloseButtonClick()
        }
    }

    private fun FragmentUsedProBinding.bindUsedTitle(proUsed: ProUsed) {
        val title = when (proUsed) {
            ProUsed.Template -> R.string.used_pro_template_title
            ProUsed.Font -> R.string.used_pro_font_title
        }
        titleText.setText(title)
    }

    /**
     * Formats price and period from the first entry. When it is not a subscription, the trial text
     * is put before it with one space, giving "<trial> <price/period>".
     */
    private fun bindPriceDescription(skuWithFlags: List<SkuWithFlag>) {
        skuWithFlags[0].also {
            val context = requireContext()
            val period = it.skuDetails.period.format(context)
            val price = it.skuDetails.price
            var description = getString(
                R.string.used_pro_price_description,
                price,
                period
            )

            binding.labelText.text = if (!it.isSubscription) {
                val freeTrialPeriod = it.skuDetails.freeTrialPeriod.format(context)
                val trialDescription = getString(
                    R.string.used_pro_trial_description,
                    freeTrialPeriod
                )
                "$trialDescription $description"
            } else {
                description
            }
        }
    }

    /**
     * The view model is told about the click before the purchase starts. The cast throws if the
     * host activity is not an AppCompatActivity.
     */
    private fun purchaseSku(sku: SkuDetails2) {
        viewModel.run {
            onClick(sku)
            subscribe(sku, requireActivity() as AppCompatActivity)
        }
    }

    /**
     * Both buttons go through the same purchase path and differ only in the SKU they pass.
     */
    private fun onFirstSubClick(sku: SkuDetails2, view: View) {
        purchaseSku(sku)
    }

    private fun onSecondSubClick(sku: SkuDetails2, view: View) {
        purchaseSku(sku)
    }

    /**
     * Only the title depends on the configurator; prices come from the loaded details.
     */
    private fun onConfiguratorChanged(configurator: UsedProConfigurator) {
        binding.bindUsedTitle(configurator.proUsed)
    }
}
