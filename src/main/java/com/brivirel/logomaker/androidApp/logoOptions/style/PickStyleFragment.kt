/*
 * Shows an onboarding screen where the user picks logo styles from a grid spaced for two columns.
 * The view model drives the screen: its state shows either a loading animation or the style list,
 * hasSelection shows or hides the next button, and each navigation event moves on to logo options.
 * Clicks on a style, next, the header and skip go to the view model, the nav controller or the
 * start navigator. A screen view is logged each time the view is created.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.applyBottomMarginInsets
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.fadeOut
import com.brivirel.logomaker.androidApp.base.recycler.GridSpacingItemDecoration
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.logoOptions.databinding.FragmentPickStyleBinding
import com.brivirel.logomaker.androidApp.logoOptions.style.adapter.StyleAdapter
import com.brivirel.logomaker.androidApp.logoOptions.style.adapter.StyleAdapterFactory
import com.brivirel.logomaker.androidApp.logoOptions.style.adapter.StyleItem
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.startNavigation.StartDestination
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickStyleFragment : Fragment(R.layout.fragment_pick_style) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentPickStyleBinding.bind(fragment.requireView())
    }
    private val viewModel by viewModel<PickStyleViewModel>()

    /**
     * Created once per fragment instance, so it outlives a destroyed view and is attached again to
     * each new RecyclerView in bindListeners.
     */
    private val stylesAdapter = StyleAdapter(::onStyleClicked)

    /**
     * The fragment itself is passed as a Koin parameter when the navigator is first resolved.
     */
    private val navigator by inject<StartNavigationListener> { parametersOf(this) }
    private val analytics by inject<AnalyticsLogger>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local copy shadows the delegated property, so the delegate is read once and the
        // same binding is passed to every helper below.
        val binding = binding

        // bindListeners runs prepareViews first, so insets and the skip fade are applied before
        // the observers below can deliver state.
        bindListeners(binding)
        observeStyles(binding)
        observeNextVisibility(binding)
        observeNavigation()
        trackScreenView()
    }

    private fun prepareViews(binding: FragmentPickStyleBinding) {
        binding.root.applyStableLayoutFlags()
        binding.skip.fadeOut()
        binding.stylesRecyclerView.applyBottomPaddingInsets()
        binding.nextButton.applyBottomMarginInsets()
    }

    private fun bindListeners(binding: FragmentPickStyleBinding) {
        prepareViews(binding)

        binding.headerImage.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.skip.setOnClickListener {
            navigator.showSkipOnboardingSpot(SkipOnboardingSpot.Style)
        }

        binding.stylesRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 2,
                spacing = resources.getDimension(R.dimen.optionsColorId).toInt(),
                includeEdge = false
            )
        )
        binding.stylesRecyclerView.adapter = stylesAdapter

        binding.nextButton.setOnClickListener {
            viewModel.onNextClick()
        }
    }

    private fun observeNavigation() {
        // The emitted value is ignored, and every emission navigates to logo options.
        viewModel.navigation.observe(viewLifecycleOwner) {
            navigator.navigateTo(StartDestination.LogoOptions)
        }
    }

    private fun observeNextVisibility(binding: FragmentPickStyleBinding) {
        viewModel.hasSelection.observe(viewLifecycleOwner) {
            binding.nextButton.isVisible = it
        }
    }

    private fun observeStyles(binding: FragmentPickStyleBinding) {
        viewModel.state.observe(viewLifecycleOwner) {
            // Only the StyleNone and Loaded cases are handled, and each one swaps the visibility
            // of the animation and the list.
            when (it) {
                is StyleNone -> {
                    binding.animationView.isVisible = true
                    binding.stylesRecyclerView.isGone = true
                }
                is Loaded -> {
                    binding.animationView.isGone = true
                    binding.stylesRecyclerView.isVisible = true
                    val layoutId = StyleAdapterFactory.LAYOUT_ID
                    // map keeps the order, so item i is built from styles[i].
                    val items = it.styles.map { style ->
                        StyleItem(
                            style.nameResId,
                            style.imageResId,
                            style.isSelected
                        )
                    }
                    // Every item is tagged with the one style layout id as its view type.
                    val recyclerItems = DiffRecyclerAdapter.createRecyclerItems(
                        viewType = layoutId,
                        data = items
                    )
                    stylesAdapter.updateItems(recyclerItems)
                }
            }
        }
    }

    /**
     * The index is passed on unchanged, and the view model decides which selection it means.
     */
    private fun onStyleClicked(index: Int) {
        viewModel.onStyleClicked(index)
    }

    private fun trackScreenView(){
        // This runs from onViewCreated, so returning to a recreated view logs the event again.
        analytics.logEvent(AnalyticsEvent("View Onboarding Styles"))
    }
}
