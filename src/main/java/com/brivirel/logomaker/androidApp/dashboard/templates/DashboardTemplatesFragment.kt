/*
 * Shows the dashboard's template categories in a list, switching between a shimmer placeholder,
 * the filled list and a retry dialog according to events from DashboardTemplatesViewModel. In
 * onViewCreated the banner holder is built first, then the adapter and banner button are wired,
 * and only then are the view models observed. Category clicks go to DashboardConnectivityViewModel
 * as a dashboard search query, and template clicks go to HomeViewModel with the Dashboard editor
 * screen's ordinal. All three view models are resolved lazily from the same host fragment, so they
 * share state with it.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.base.navigation.findNonNavHostParent
import com.brivirel.logomaker.androidApp.dashboard.PremiumBannerHolder
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardErrorEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSuccess
import com.brivirel.logomaker.androidApp.dashboard.data.PlaceholderDashboard
import com.brivirel.logomaker.androidApp.dashboard.data.entity.DashboardTab
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchQuery
import com.brivirel.logomaker.androidApp.dashboard.databinding.FragmentDashboardTemplatesBinding
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardConnectivityViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardTemplatesViewModel
import com.brivirel.logomaker.androidApp.dashboard.templates.list.TemplatesListAdapter
import com.brivirel.logomaker.androidApp.dashboard.templates.list.category.CategoryDelegate
import com.brivirel.logomaker.androidApp.dashboard.templates.list.category.CategoryItem
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemFactory
import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import com.brivirel.sos.Sos
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DashboardTemplatesFragment : Fragment(R.layout.dashboard_templates) {
    private val binding by viewBinding { FragmentDashboardTemplatesBinding.bind(it.requireView()) }

    /**
     * The click lambdas read the lazy view models only when a click happens, so building the
     * adapter as a field does not reach the host fragment before the view exists.
     */
    private val adapter = TemplatesListAdapter(
        onCategoryClick = { categoryId ->
            templatesModel.setDashboardResult(SearchQuery(categoryId, DashboardTab.Dashboard))
        },
        onTemplateClick = { templateId ->
            homeModel.requestTemplate(templateId, EditorScreen.Dashboard.ordinal)
        }
    )

    // View models are shared with the fragment two levels up, skipping navigation hosts.
    private val hostFragment by lazy {
        findNonNavHostParent().findNonNavHostParent()
    }

    private val homeModel by lazy {
        hostFragment.getViewModel<HomeViewModel>()
    }

    private val dashboardModel by lazy {
        hostFragment.getViewModel<DashboardTemplatesViewModel>()
    }

    private val templatesModel by lazy {
        hostFragment.getViewModel<DashboardConnectivityViewModel>()
    }

    /**
     * Made in onViewCreated, because it needs the binding, and again with each view, so it always
     * holds the current view's banner.
     */
    private lateinit var premiumBannerHolder: PremiumBannerHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, because onPremiumBannerVisibilityChanged reads this
        // lateinit holder and would throw if it were not yet set.
        premiumBannerHolder = PremiumBannerHolder(binding.premiumBanner.root)
        setUpList()
        observeViewModel()
    }

    private fun showTemplates(success: DashboardSuccess) {
        with(binding) {
            shimmer.run {
                stopShimmer()
                visibility = View.GONE
            }
            // The shimmer is stopped first in both branches, so an empty category list leaves
            // neither the shimmer nor the list visible.
            val templatesByCategory = success.content.categories

            if (templatesByCategory.isEmpty()) {
                list.visibility = View.GONE
            } else {
                list.visibility = View.VISIBLE

                // Builds one CategoryItem per category under CategoryDelegate's layout, then
                // appends one static placeholder_image_item; for example, 3 categories give 4 list
                // items, with the placeholder last.
                buildList {
                    addAll(
                        DiffRecyclerAdapter.createRecyclerItems(
                            CategoryDelegate.layoutResId,
                            templatesByCategory.map { CategoryItem(it) }
                        )
                    )
                    add(
                        StaticItemFactory.create(R.layout.placeholder_image_item)
                    )
                }.also {
                    adapter.updateItems(it)
                }
            }
        }
    }

    /**
     * Hides the list while the shimmer plays; showTemplates undoes both steps when a
     * DashboardSuccess arrives.
     */
    private fun showLoading() {
        binding.shimmer.run {
            visibility = View.VISIBLE
            showShimmer(true)
        }
        binding.list.visibility = View.GONE
    }

    private fun setUpList() {
        binding.list.adapter = adapter
        binding.premiumBanner.bannerButton.setOnClickListener(::onPremiumBannerClick)
    }

    private fun onPremiumBannerClick(view: View) {
        Sos.show("DashboardBanner")
    }

    private fun onUiStateChanged(event: DashboardEvent) {
        when (event) {
            is PlaceholderDashboard -> showLoading()
            is DashboardSuccess -> showTemplates(event)
            is DashboardErrorEvent ->
                DialogHelper.showDialog(requireContext()) {
                    // The dialog's retry action reloads using the categories carried by the error
                    // event itself.
                    dashboardModel.loadDashboard(event.categories)
                }
        }
    }

    /**
     * True hides the banner and removes it as a list header; false only adds it back as a header.
     */
    private fun onPremiumBannerVisibilityChanged(hidePremiumBanner: Boolean) {
        if (hidePremiumBanner) {
            premiumBannerHolder.hide()
            binding.list.removeHeader(premiumBannerHolder)
        } else {
            binding.list.addHeader(premiumBannerHolder)
        }
    }

    private fun observeViewModel() {
        dashboardModel.run {
            // Both observers are tied to viewLifecycleOwner, so they stop with the view and are
            // registered again for each new view, alongside that view's new banner holder.
            dashboardEventLiveData.observe(viewLifecycleOwner) { onUiStateChanged(it) }
            premiumStatus.observe(viewLifecycleOwner) { onPremiumBannerVisibilityChanged(it) }
        }
    }
}
