/*
 * Shows the dashboard search screen: a row of tags, a two-column grid of templates, a shimmer
 * while loading, an empty-state title and a premium banner. Both view models come from ancestor
 * fragments resolved lazily with findNonNavHostParent(), so their state is shared with those
 * fragments. LiveData state events pick which of the loading, results, empty or cleared layouts is
 * visible. Tag clicks flip the selection flag inside the current state and filter the template
 * grid locally, without a new event. The premium status adds or removes the banner as a scroll
 * listener on the template grid.
 */
package com.brivirel.logomaker.androidApp.dashboard.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.base.navigation.findNonNavHostParent
import com.brivirel.logomaker.androidApp.base.recycler.GridSpacingItemDecoration
import com.brivirel.logomaker.androidApp.dashboard.DashboardDimens
import com.brivirel.logomaker.androidApp.dashboard.LayoutIds
import com.brivirel.logomaker.androidApp.dashboard.PremiumBanner
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchDataEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchEvent
import com.brivirel.logomaker.androidApp.dashboard.data.DashboardSearchTypingEvent
import com.brivirel.logomaker.androidApp.dashboard.data.ErrorDashboard
import com.brivirel.logomaker.androidApp.dashboard.data.ErrorState
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchViewData
import com.brivirel.logomaker.androidApp.dashboard.databinding.FragmentDashboardSearchBinding
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardSearchViewModel
import com.brivirel.logomaker.androidApp.dashboard.search.list.tags.TagAdapter
import com.brivirel.logomaker.androidApp.dashboard.search.list.tags.TagDataItem
import com.brivirel.logomaker.androidApp.dashboard.search.list.tags.TagDelegate
import com.brivirel.logomaker.androidApp.dashboard.search.list.tags.TagItemDecoration
import com.brivirel.logomaker.androidApp.dashboard.search.list.tags.TagSelectionMode
import com.brivirel.logomaker.androidApp.dashboard.search.list.templates.TemplateAdapter
import com.brivirel.logomaker.androidApp.dashboard.search.list.templates.TemplateDataItem
import com.brivirel.logomaker.androidApp.dashboard.search.list.templates.TemplateDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import com.brivirel.sos.Sos
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DashboardSearchFragment : Fragment(LayoutIds.dashboardSearch) {

    /**
     * Binds to the view that already exists through requireView(), so the binding can only be read
     * while the fragment has a view.
     */
    class ViewBindingFactory : (Fragment) -> FragmentDashboardSearchBinding {
        override fun invoke(fragment: Fragment): FragmentDashboardSearchBinding =
            FragmentDashboardSearchBinding.bind(fragment.requireView())
    }

    private val binding: FragmentDashboardSearchBinding by viewBinding(ViewBindingFactory())

    private val navigationParent: Fragment by lazy {
        findNonNavHostParent()
    }

    /**
     * The view model is requested with navigationParent as its owner, not this fragment, so its
     * state outlives this fragment's views.
     */
    private val dashboardViewModel: DashboardSearchViewModel by lazy {
        navigationParent.getViewModel()
    }

    /**
     * Two levels up: the parent found from navigationParent, which owns the HomeViewModel used for
     * opening templates.
     */
    private val hostFragment: Fragment by lazy {
        navigationParent.findNonNavHostParent()
    }

    private val homeModel: HomeViewModel by lazy {
        hostFragment.getViewModel()
    }

    /**
     * Both adapters are made once per fragment instance, and setupViews attaches them again to
     * each new view.
     */
    private val templatesAdapter = TemplateAdapter(::onTemplateClicked)
    private val tagsAdapter = TagAdapter(::onTagClicked)

    /**
     * Made again with each view, so it always holds the current view's banner.
     */
    private lateinit var premiumBanner: PremiumBanner

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        premiumBanner = PremiumBanner(binding.premiumBanner.root)
        setupViews()
        subscribeViewModel()
    }

    private fun setupViews() {
        binding.firstList.adapter = tagsAdapter
        binding.firstList.addItemDecoration(TagItemDecoration())
        binding.secondList.adapter = templatesAdapter

        // getDimension returns pixels as a float, and toInt() truncates it, for example 12.75
        // becomes 12.
        binding.secondList.addItemDecoration(
            GridSpacingItemDecoration(
                COLUMN_COUNT,
                requireContext().resources.getDimension(DashboardDimens.gridSpacing).toInt(),
                true
            )
        )
        binding.premiumBanner.bannerButton.setOnClickListener(::onBannerClicked)
    }

    private fun onBannerClicked(view: View) {
        Sos.show(SOS_NAME)
    }

    private fun onTemplateClicked(id: Long) {
        // Sends the ordinal of EditorScreen.Search, so reordering that enum changes the number the
        // home model receives.
        homeModel.requestTemplate(id, EditorScreen.Search.ordinal)
    }

    private fun onTagClicked(data: TagDataItem, modelPosition: Int) {
        // Only typing and data events carry search data, and a typing event's data may be null, so
        // any other case leaves without changing anything.
        val tags = when (val event = dashboardViewModel.state.value) {
            is DashboardSearchTypingEvent -> event.data
            is DashboardSearchDataEvent -> event.data
            else -> null
        } ?: return

        // Flips the selection on the tag object held in the current state, so
        // updateTemplates(tags) below sees the new selection without a new event being emitted.
        // The row may still hold an earlier search's tag object, so the tag is found by its id.
        val tag = tags.tags.find { it.id == data.tag.id } ?: return
        tag.isSelected = !tag.isSelected

        // The payload list reaches the adapter's partial bind for this one row.
        tagsAdapter.notifyItemChanged(modelPosition, listOf(TagSelectionMode.Selection))
        updateTemplates(tags)

        // Filtering replaces the grid's contents, so the grid returns to its top.
        binding.secondList.layoutManager?.scrollToPosition(0)
    }

    private fun subscribeViewModel() {
        // Observing with viewLifecycleOwner ties both observers to the current view, so a
        // recreated view never gets duplicate callbacks.
        dashboardViewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        dashboardViewModel.premiumStatus.observe(viewLifecycleOwner, ::onPremiumBannerChanged)
    }

    /**
     * ErrorDashboard shows the shimmer and ErrorState shows the empty title. Data and typing
     * events both end in showResults when they carry data.
     */
    private fun onStateChanged(state: DashboardSearchEvent) {
        when (state) {
            is ErrorDashboard -> showLoading()
            is DashboardSearchDataEvent -> showResults(state.data)
            is ErrorState -> showEmpty()
            is DashboardSearchTypingEvent -> showSearchResult(state)
        }
    }

    private fun onPremiumBannerChanged(hidePremiumBanner: Boolean) {
        // if the banner is hidden -> remove scroll listener, otherwise add listener
        if (hidePremiumBanner) {
            premiumBanner.hide()
            binding.secondList.removeOnScrollListener(premiumBanner)
        } else {
            // Removed first, so a repeated non-premium status keeps a single listener.
            binding.secondList.removeOnScrollListener(premiumBanner)
            binding.secondList.addOnScrollListener(premiumBanner)
        }
    }

    /**
     * Templates decide the layout. For example, no templates with three tags still shows the empty
     * title, while templates with no tags hide only the tag row.
     */
    private fun showResults(searchData: SearchViewData) {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
        val hasTemplate = searchData.templates.isNotEmpty()
        if (hasTemplate) {
            val hasTags = searchData.tags.isNotEmpty()
            binding.firstList.isVisible = hasTags
            binding.secondList.isVisible = true
            binding.titleView.isVisible = false

            val tagModels = searchData.tags.map { item -> TagDataItem(item) }
            tagsAdapter.updateItems(
                DiffRecyclerAdapter.createRecyclerItems(
                    TagDelegate.viewType, tagModels
                )
            )
            // Tag objects keep their isSelected flags, so any selection already set in this data
            // filters the grid right away.
            updateTemplates(searchData)
        } else {
            showEmpty()
        }
    }

    /**
     * Null data hides every section, including the empty title, unlike showEmpty.
     */
    private fun showSearchResult(state: DashboardSearchTypingEvent) {
        state.data?.let(::showResults) ?: kotlin.run {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
            binding.firstList.visibility = View.GONE
            binding.secondList.visibility = View.GONE
            binding.titleView.visibility = View.GONE
        }
    }

    private fun updateTemplates(searchData: SearchViewData) {
        // Selection is read from the tag objects themselves, which onTagClicked flips in place.
        val selectedTags = searchData.tags.filter { it.isSelected }.map { it.id }

        val viewType = TemplateDelegate.viewType

        // Example: if tag 3 is selected, a template tagged [1, 3] is kept and one tagged [2] is
        // dropped. With nothing selected, every template is shown.
        val items = if (selectedTags.isEmpty()) {
            searchData.templates.map(::TemplateDataItem)
        } else {
            // keep only templates sharing at least one selected tag
            searchData.templates
                .filter { (it.tags intersect selectedTags).isNotEmpty() }
                .map(::TemplateDataItem)

        }

        templatesAdapter.updateItems(
            DiffRecyclerAdapter.createRecyclerItems(
                viewType, items
            )
        )
    }

    /**
     * Stops the shimmer animation as well as hiding it, and shows only the title.
     */
    private fun showEmpty() {
        binding.shimmerLayout.visibility = View.GONE
        binding.shimmerLayout.stopShimmer()
        binding.firstList.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
    }

    /**
     * Shows the shimmer and starts its animation while both lists and the title are hidden.
     */
    private fun showLoading() {
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.showShimmer(true)
        binding.firstList.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        binding.titleView.visibility = View.GONE
    }

    companion object {
        /**
         * Column count handed to the grid spacing decoration.
         */
        private val COLUMN_COUNT = 2

        /**
         * Name passed to Sos.show when the banner button is clicked.
         */
        private val SOS_NAME = "DashboardBanner"
    }
}
