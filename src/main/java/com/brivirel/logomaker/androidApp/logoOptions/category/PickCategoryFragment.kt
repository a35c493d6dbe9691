/*
 * Shows a list of business categories, lets the user pick one, and then moves on to the style step
 * or skips onboarding. onViewCreated sets up insets, click listeners and the adapter, then
 * observes two LiveData values from the view model. The categories state switches between the
 * loading animation, the list and an error dialog. The selected id decides when Next appears. A
 * tapped row goes through selectCategory to the view model, which stores the id and re-emits the
 * loaded list, so mapCategories rebuilds every row with the new selection flag.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.applyTopMarginInsets
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.base.applyBottomMarginInsets
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesError
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoriesLoaded
import com.brivirel.logomaker.androidApp.categories.data.entity.CategoryEntity
import com.brivirel.logomaker.androidApp.categories.data.entity.DefaultCategory
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.logoOptions.category.adapter.CategoryAdapter
import com.brivirel.logomaker.androidApp.logoOptions.category.adapter.CategoryItem
import com.brivirel.logomaker.androidApp.logoOptions.category.adapter.CategoryItemDelegate
import com.brivirel.logomaker.androidApp.logoOptions.databinding.FragmentPickCategoryBinding
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot
import io.github.aakira.napier.Napier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickCategoryFragment : Fragment(R.layout.fragment_pick_category) {

    private val viewModel: PickCategoryViewModel by viewModel()
    private val navigator: StartNavigationListener by inject { parametersOf(this) }
    /**
     * The adapter is created with the fragment, and each row click is reported back through
     * selectCategory.
     */
    private val adapter: CategoryAdapter = CategoryAdapter(::selectCategory)
    private val analytics: AnalyticsLogger by inject()

    /**
     * The binding is built from requireView, which throws when the fragment has no view, so it is
     * only touched from onViewCreated onward.
     */
    val binding by viewBinding { fragment: Fragment -> FragmentPickCategoryBinding.bind(fragment.requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupViewVisibility()
        binding.setupClickListeners()
        binding.setupAdapter()
        binding.observeCategories()
        binding.observeSelectedCategory()
        trackScreenView()
    }

    private fun FragmentPickCategoryBinding.setupViewVisibility() {
        // Applies window insets so the Skip button clears the top bar and the list and Next button
        // clear the bottom bar.
        root.applyStableLayoutFlags()
        skip.applyTopMarginInsets()
        categoriesRecyclerView.applyBottomPaddingInsets()
        nextButton.applyBottomMarginInsets()
    }

    private fun FragmentPickCategoryBinding.setupAdapter() {
        categoriesRecyclerView.adapter = adapter
        categoriesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun FragmentPickCategoryBinding.observeCategories() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is never used without a view.
        viewModel.categories.observe(viewLifecycleOwner) { event ->
            handleCategoryEvent(event)
        }
    }

    /**
     * The three category states map to three layouts: loading shows only the animation, loaded
     * shows only the list, and error hides both and shows a dialog.
     */
    private fun FragmentPickCategoryBinding.handleCategoryEvent(event: CategoryEntity) {
        Napier.d("categories event $event")
        when (event) {
            is DefaultCategory -> {
                animationView.visibility = View.VISIBLE
                categoriesRecyclerView.visibility = View.GONE
            }
            is CategoriesLoaded -> {
                animationView.visibility = View.GONE
                categoriesRecyclerView.visibility = View.VISIBLE
                val items = event.mapCategories()
                adapter.updateItems(items)
            }
            is CategoriesError -> {
                animationView.visibility = View.GONE
                categoriesRecyclerView.visibility = View.GONE
                // Once the dialog is dismissed, it leaves through the same skip spot as the Skip
                // button, so a failed load still lets the user continue.
                DialogHelper.showDialog(requireContext()) {
                    navigator.showSkipOnboardingSpot(skipSpot)
                }
            }
        }
    }

    /**
     * The selected flag is read from selectedId at mapping time. For example, if selectedId is 5,
     * only the category with id 5 is drawn as selected. With the initial 0, no row is selected
     * unless a category has id 0.
     */
    private fun CategoriesLoaded.mapCategories(): List<RecyclerContentItem> {
        return DiffRecyclerAdapter.createRecyclerItems(
            CategoryItemDelegate.VIEW_TYPE,
            categories.map {
                CategoryItem(
                    id = it.categoryId,
                    name = it.name,
                    icon = it.icon,
                    selected = it.categoryId == viewModel.selectedId.value
                )
            }
        )
    }

    private fun FragmentPickCategoryBinding.observeSelectedCategory() {
        // Next is only ever made visible here and is never hidden again, so it stays on screen
        // after the first selection that passes the check.
        viewModel.selectedId.observe(viewLifecycleOwner) { selectedCategoryId ->
            if (navigator.isSpotShown(selectedCategoryId)) {
                nextButton.visibility = View.VISIBLE
            }
        }
    }

    private fun selectCategory(id: Long) {
        viewModel.selectCategory(id)
    }

    private fun FragmentPickCategoryBinding.setupClickListeners() {
        skip.setOnClickListener {
            navigator.showSkipOnboardingSpot(skipSpot)
        }
        nextButton.setOnClickListener {
            // requireNotNull throws if selectedId has no value; the view model starts it at 0L.
            val selectedCategoryId = requireNotNull(viewModel.selectedId.value)
            if (navigator.isSpotShown(selectedCategoryId)) {
                // The spot is marked before navigating, so the mark is recorded even though this
                // fragment then leaves the screen.
                navigator.markSpotShown(selectedCategoryId)
                findNavController().navigate(R.id.action_pickCategoryFragment_to_pickStyleFragment)
            }
        }
    }

    private fun trackScreenView() {
        analytics.logEvent(AnalyticsEvent("View Onboarding Businesses"))
    }

    private companion object {
        /**
         * The skip spot is shared by the Skip button and the error dialog.
         */
        private val skipSpot = SkipOnboardingSpot.Business
    }
}
