/*
 * Shows the saved designs in a two-column grid whose first cell spans the full width. It switches
 * between a shimmer placeholder, an empty-state container and the list, following the view model's
 * designs LiveData. Two observers share that LiveData: a one-shot one logs the design count and
 * removes itself, and the other renders every state. Item actions go to this screen's view model,
 * or to a HomeViewModel taken from the nearest parent outside the navigation host. View model
 * events open the export screen by deep link, call the licence handler, or pass a source to Sos.
 */
package com.brivirel.logomaker.androidApp.myDesigns

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.adobeLicence.presentation.AdobeLicenceHandler
import com.brivirel.logomaker.androidApp.base.navigation.findNonNavHostParent
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreen
import com.brivirel.logomaker.androidApp.base.setHeightFromBottomInset
import com.brivirel.logomaker.androidApp.base.applyPaddingInsets
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.homeDomain.model.HomeViewModel
import com.brivirel.logomaker.androidApp.myDesigns.data.EmptyDesigns
import com.brivirel.logomaker.androidApp.myDesigns.data.LoadedDesignsState
import com.brivirel.logomaker.androidApp.myDesigns.data.MyDesignsDataBase
import com.brivirel.logomaker.androidApp.myDesigns.databinding.FragmentMyDesignsBinding
import com.brivirel.logomaker.androidApp.myDesigns.list.DesignItemListener
import com.brivirel.logomaker.androidApp.myDesigns.list.DesignsSpacingDecoration
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignsAdapter
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignsListItem
import com.brivirel.logomaker.androidApp.myDesigns.list.MyDesignViewHolderFactory
import com.brivirel.logomaker.androidApp.myDesigns.model.MyDesignsViewModel
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsLogger
import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.ViewExportBlockEvent
import com.brivirel.sos.Sos
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MyDesignsFragment : Fragment(R.layout.fragment_my_designs) {
    /**
     * Implemented by the parent that handles a tap on the header to start a new design.
     */
    interface DesignsHost {
        fun onCreateDesign()
    }

    private val viewModel by viewModel<MyDesignsViewModel>()

    /**
     * Resolved on first use, which happens in click handlers after the fragment is attached;
     * homeViewModel and designsHost both depend on it.
     */
    private val nonNavHostParent by lazy { findNonNavHostParent() }

    /**
     * Scoped to that parent rather than to this fragment, so it is shared with whatever else the
     * parent hosts.
     */
    private val homeViewModel by lazy { nonNavHostParent.getViewModel<HomeViewModel>() }
    private val analyticsLogger by inject<AnalyticsLogger>()


    private val adobeLicenceHandler by lazy {
        AdobeLicenceHandler()
    }

    /**
     * Reads the fragment's current view; using it when there is no view makes requireView throw.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentMyDesignsBinding.bind(fragment.requireView())
    }

    /**
     * Unchecked cast: a parent that does not implement DesignsHost throws ClassCastException on
     * the first header tap.
     */
    private val designsHost
            by lazy { nonNavHostParent as DesignsHost }

    /**
     * Both observers use this one instance, which lets stopShimmer remove stateObserver from it.
     */
    private val designsState by lazy { viewModel.documentsLiveData }

    /**
     * Built once per fragment instance and attached again to each new list view in setupList.
     */
    private val designsAdapter: MyDesignsAdapter = MyDesignsAdapter(DocumentActionListener())
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
        setupList()
        setupClicks()
        observeDocuments()
        observeViewModel(viewModel)
    }

    private fun setupInsets() {
        // Removes the collapsing toolbar's own insets listener, leaving the insets to the app bar
        // and the list below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.collapsingToolbar, null)
        binding.appBarLayout.setHeightFromBottomInset()
        // Adds the system bar inset to the list's starting bottom padding, e.g. 16px initial plus
        // a 48px bar gives 64px, so the last row can scroll clear of it.
        binding.designsList.applyPaddingInsets { view, windowInsets, initialPaddings ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(bottom = initialPaddings.bottom + systemBars.bottom)
        }
    }

    private fun setupList() {
        val manager = GridLayoutManager(requireContext(), 2)
        // Position 0 takes both columns, so positions 1 and 2 share the second row, 3 and 4 the
        // third, and so on.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 2
                    else -> 1
                }
            }
        }
        binding.designsList.layoutManager = manager
        binding.designsList.adapter = designsAdapter
        val context = requireContext()
        // spanCount matches the layout manager's 2 columns so the gaps line up with the grid.
        binding.designsList.addItemDecoration(
            DesignsSpacingDecoration(
                spanCount = 2,
                headerSpacing = context.resources.getDimension(R.dimen.designHeaderSpacing).toInt(),
                gridSpacing = context.resources.getDimension(R.dimen.horizontalSpacing).toInt(),
                footerSpacing = context.resources.getDimension(R.dimen.verticalSpacing).toInt()
            )
        )
    }

    private fun setupClicks() {
        binding.header.setOnClickListener {
            designsHost.onCreateDesign()
        }
    }

    private fun observeDocuments() {
        designsState.observe(viewLifecycleOwner, stateObserver)
        // EmptyDesigns renders as loading with the shimmer; an empty LoadedDesignsState shows the
        // empty container instead.
        designsState.observe(viewLifecycleOwner) {
            when (it) {
                is EmptyDesigns -> showShimmer()
                is LoadedDesignsState -> showDesigns(it)
            }
        }
    }

    // Logs the number of designs once, on the first loaded state, then detaches itself.
    private val stateObserver = Observer<MyDesignsDataBase> { state ->
        when (state) {
            is LoadedDesignsState -> {
                // Counted before the observer is removed, so an empty loaded list logs "0".
                trackDesignsCount(state.designs.size)
                stopShimmer()
            }
            else -> {}
        }
    }

    private fun observeViewModel(viewModel: MyDesignsViewModel) {
        viewModel.openDocumentIdLiveData.observe(viewLifecycleOwner) { documentId ->
            openDocument(documentId)
        }

        // The emitted value is ignored; each emission calls the licence handler and logs the
        // export-block view event.
        viewModel.exportReadyLiveData.observe(viewLifecycleOwner) {
            adobeLicenceHandler.show(requireContext())
            analyticsLogger.logEvent(ViewExportBlockEvent())
        }

        viewModel.paywallSourceLiveData.observe(viewLifecycleOwner) {
            Sos.show(it)
        }
    }

    /**
     * Both branches stop and hide the shimmer first, then show exactly one of the empty container
     * and the list.
     */
    private fun showDesigns(listState: LoadedDesignsState): Unit = with(binding) {
        shimmer.stopShimmer()
        shimmer.isVisible = false
        if (listState.designs.isEmpty()) {
            container.isVisible = true
            designsList.isVisible = false
        } else {
            container.isVisible = false
            designsList.isVisible = true
            // Each design is wrapped and passed with the design row's layout id, so the adapter
            // diffs the new list against its current one.
            val items = listState.designs.map { MyDesignsListItem(it) }
            designsAdapter.updateItems(
                DiffRecyclerAdapter.createRecyclerItems(
                    MyDesignViewHolderFactory.layoutId,
                    items
                )
            )
        }
    }

    /**
     * Hides the list and the empty container so only the placeholder shows while designs load.
     */
    private fun showShimmer() {
        binding.designsList.isVisible = false
        binding.shimmer.showShimmer(true)
        binding.shimmer.isVisible = true
        binding.container.isVisible = false
    }

    private fun stopShimmer() {
        designsState.removeObserver(stateObserver)
    }

    private fun trackDesignsCount(designsCount: Int) {
        analyticsLogger.logEvent(
            AnalyticsEvent(
                name = "View My Designs",
                params = mapOf("Number" to designsCount.toString())
            )
        )
    }

    private fun openDocument(documentId: Long) {
        analyticsLogger.logEvent(
            AnalyticsEvent(
                name = "View Export",
                params = mapOf("From" to "My Designs")
            )
        )

        val uri = Uri.parse("designStudio://export/$documentId")
        get<NavController>(named("RootNavController")) { parametersOf(this@MyDesignsFragment.requireActivity()) }
            .navigate(uri)
    }

    inner class DocumentActionListener : DesignItemListener {
        /**
         * Hands both the local id and the external template id to the home view model, with the
         * MyDesigns screen ordinal as the type.
         */
        override fun onDesignClicked(document: MyDesignsListItem) {
            homeViewModel.postTemplate(
                idLocal = document.document.id,
                idTemplate = document.document.externalId,
                idType = EditorScreen.MyDesigns.ordinal
            )
        }

        override fun onDesignLongClicked(document: MyDesignsListItem) {
            viewModel.deleteDocument(document.document)
        }

        override fun onDesignShared(document: MyDesignsListItem) {
            viewModel.duplicateDocument(document.document)
        }

        override fun onDesignDeleted(document: MyDesignsListItem) {
            viewModel.onExportClick(document)
        }
    }
}
