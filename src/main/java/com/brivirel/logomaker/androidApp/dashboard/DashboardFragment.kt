/*
 * Hosts two child screens in one container, templates and search results, and switches between
 * them by hiding one and showing the other. isSearchOpen holds the state; openSearch and
 * closeSearch change it together with the back callback, the visible child and the router, so all
 * four stay in step. Queries come from the search field or from the shared connectivity model, and
 * both end in searchModel.searchTemplates. Connectivity swaps the content for an offline layout
 * whatever the search state.
 */
package com.brivirel.logomaker.androidApp.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.base.navigation.findNonNavHostParent
import com.brivirel.logomaker.androidApp.dashboard.data.entity.DashboardTab
import com.brivirel.logomaker.androidApp.dashboard.data.entity.SearchQuery
import com.brivirel.logomaker.androidApp.dashboard.databinding.DashboardFragmentBinding
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardConnectivityViewModel
import com.brivirel.logomaker.androidApp.dashboard.model.DashboardSearchViewModel
import com.brivirel.logomaker.androidApp.dashboard.search.DashboardSearchFragment
import com.brivirel.logomaker.androidApp.dashboard.templates.DashboardTemplatesFragment
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectedState
import com.brivirel.logomaker.androidApp.network.connectivity.ConnectivityState
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Home's dashboard tab: a search field over the templates screen, swapped for the search results
 * while a search is open, and an offline layout while there is no internet.
 */
class DashboardFragment : Fragment(R.layout.fragment_dashboard) {

    /**
     * The screen that hosts the dashboard (Home) follows the search state and handles back.
     */
    interface DashboardRouter {
        fun setSearchExpanded(isExpanded: Boolean)
        fun onBackClicked()
        fun onSearchCollapsed()
    }

    private val binding by viewBinding(DashboardFragmentBinding::bind)

    // Shared with Home, which feeds the categories and the drawer's category searches.
    private val connectivityModel: DashboardConnectivityViewModel by lazy {
        findNonNavHostParent().getViewModel()
    }

    // Scoped to this host, the nearest non-NavHost parent of the search screen.
    private val searchModel: DashboardSearchViewModel by lazy { getViewModel() }

    /**
     * Looked up on every use; when the host is not a DashboardRouter this is null and router calls
     * are skipped.
     */
    private val router: DashboardRouter?
        get() = findNonNavHostParent() as? DashboardRouter

    /**
     * Lives only in this fragment instance, not in saved state; onViewCreated reapplies it to the
     * children and to the back callback.
     */
    private var isSearchOpen = false

    // Back closes an open search; otherwise it is left to the screens above.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            closeSearch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Children are added only on first creation; after recreation the child fragment manager
        // has restored them under these tags.
        if (childFragmentManager.findFragmentByTag(TAG_TEMPLATES) == null) {
            // commitNow runs at once, so showScreen below already finds both tags.
            childFragmentManager.beginTransaction()
                .add(DashboardIds.fragmentContainer, DashboardTemplatesFragment(), TAG_TEMPLATES)
                .add(DashboardIds.fragmentContainer, DashboardSearchFragment(), TAG_SEARCH)
                .commitNow()
        }
        showScreen(isSearchOpen)
        backCallback.isEnabled = isSearchOpen
        setupSearchView(binding.searchView)
        view.findViewById<View>(DashboardIds.menuButton).setOnClickListener { router?.onSearchCollapsed() }
        view.findViewById<View>(DashboardIds.settingsButton).setOnClickListener { router?.onBackClicked() }
        // Tied to the view lifecycle, so the callback is removed with the view and added again for
        // the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        connectivityModel.getConnectivityState().observe(viewLifecycleOwner, ::onConnectivityChanged)
        // A request set on the shared model while this view was gone is delivered as soon as it
        // observes again.
        connectivityModel.getDashboardResult().observe(viewLifecycleOwner, ::onSearchRequested)
    }

    private fun setupSearchView(searchView: SearchView) {
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) openSearch()
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query.isNullOrBlank()) return false
                openSearch()
                searchModel.searchTemplates(query, DashboardTab.Search)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (!isSearchOpen) return false
                // Emptying the field resets the search; any other edit only clears old results,
                // and a new search waits for a submit.
                if (newText.isNullOrEmpty()) searchModel.resetSearch() else searchModel.clearResults()
                return true
            }
        })
    }

    /**
     * A query set from elsewhere (a category card or the drawer) is shown in the field and
     * searched at once, then cleared so it runs only once.
     */
    private fun onSearchRequested(query: SearchQuery?) {
        val text = query?.query ?: return
        // Setting null fires this observer again with null, and that call returns at the line
        // above.
        connectivityModel.setDashboardResult(null)
        openSearch()
        // With submit false the text is only shown and onQueryTextSubmit is not called, so the
        // search below runs once with the request's own source.
        binding.searchView.setQuery(text, false)
        binding.searchView.clearFocus()
        searchModel.searchTemplates(text, query.source)
    }

    private fun onConnectivityChanged(state: ConnectivityState) {
        // Online means connected and with internet; connected without internet, or any other
        // state, shows the offline layout and plays its animation.
        val online = state is ConnectedState && state.hasInternet
        binding.contentLayout.isVisible = online
        binding.emptyLayout.isVisible = !online
        if (online) binding.animationView.cancelAnimation() else binding.animationView.playAnimation()
    }

    private fun openSearch() {
        // Repeat calls, such as a focus followed by a submit, do nothing, so there is no second
        // transaction or router call.
        if (isSearchOpen) return
        isSearchOpen = true
        backCallback.isEnabled = true
        showScreen(true)
        router?.setSearchExpanded(true)
    }

    private fun closeSearch() {
        // The flag drops first, so if clearing the field reports a text change, onQueryTextChange
        // ignores it and resetSearch runs only from here.
        isSearchOpen = false
        backCallback.isEnabled = false
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        searchModel.resetSearch()
        showScreen(false)
        router?.setSearchExpanded(false)
    }

    private fun showScreen(search: Boolean) {
        val templates = childFragmentManager.findFragmentByTag(TAG_TEMPLATES) ?: return
        val results = childFragmentManager.findFragmentByTag(TAG_SEARCH) ?: return
        // Both children stay added and only their visibility changes, so the hidden one keeps its
        // state.
        childFragmentManager.beginTransaction()
            .apply { if (search) hide(templates).show(results) else show(templates).hide(results) }
            .commitNow()
    }

    private companion object {
        const val TAG_TEMPLATES = "dashboardTemplates"
        const val TAG_SEARCH = "dashboardSearch"
    }
}
