/*
 * Shows the template grid for picking a logo and reacts to two view model streams. The list state
 * fills the adapter, and the processing result toggles a loading overlay, opens the editor or
 * shows an error dialog. Both are observed with the view lifecycle, so a recreated view gets the
 * latest values again. lastTemplateEvent is compared by identity so that a repeated event only
 * restores the overlay. Skip and error-dialog dismissal both lead to the same skip-onboarding
 * spot.
 */
package com.brivirel.logomaker.androidApp.logoSelection

import android.os.Bundle
import com.brivirel.logo.maker.R
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.DialogHelper
import com.brivirel.logomaker.androidApp.base.applyBottomPaddingInsets
import com.brivirel.logomaker.androidApp.base.applyStableLayoutFlags
import com.brivirel.logomaker.androidApp.base.fadeOut
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditDocumentParams
import com.brivirel.logomaker.androidApp.base.navigation.editor.EditorScreenKt
import com.brivirel.logomaker.androidApp.base.navigation.navigateFromFragment
import com.brivirel.logomaker.androidApp.base.recycler.GridSpacingItemDecoration
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.logoSelection.adapter.TemplateDataItem
import com.brivirel.logomaker.androidApp.logoSelection.adapter.TemplateListAdapter
import com.brivirel.logomaker.androidApp.logoSelection.adapter.TemplateViewHolderFactory
import com.brivirel.logomaker.androidApp.logoSelection.databinding.FragmentLogoSelectionBinding
import com.brivirel.logomaker.androidApp.startNavigation.StartNavigationListener
import com.brivirel.logomaker.androidApp.startNavigation.userLaunch.SkipOnboardingSpot
import com.brivirel.logomaker.androidApp.templates.data.entity.EmptyTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.LoadingTemplateItem
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateDataEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateErrorEvent
import com.brivirel.logomaker.androidApp.templates.data.entity.TemplateEvent
import io.github.aakira.napier.Napier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class LogoSelectionFragment : Fragment(R.layout.fragment_logo_selection) {

    private val binding by viewBinding { fragment: Fragment -> FragmentLogoSelectionBinding.bind(fragment.requireView()) }
    private val viewModel by viewModel<LogoSelectionViewModel>()
    /**
     * The fragment itself is passed as a Koin parameter when the navigation listener is built.
     */
    private val navigationHandler by inject<StartNavigationListener> { parametersOf(this) }

    /**
     * Created once per fragment and reused by each new view; a template click goes straight to the
     * view model's onTemplateClick.
     */
    private val adapter by lazy { TemplateListAdapter(viewModel::onTemplateClick) }

    /**
     * The template event last handled by this fragment; it outlives each view.
     */
    private var lastTemplateEvent: TemplateEvent? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)
        setupContent(binding)
        // Templates are requested on every view creation, including when the view is recreated.
        viewModel.loadTemplates()
        observeTemplatesState()
        observeTemplateProcessing(binding)
    }

    private fun setupViews(binding: FragmentLogoSelectionBinding) {
        binding.root.applyStableLayoutFlags()
        binding.templatesRecyclerView.applyBottomPaddingInsets()
        binding.skip.fadeOut()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            // Qualified with the fragment label because inside apply the bare name adapter would
            // mean the RecyclerView's own property.
            adapter = this@LogoSelectionFragment.adapter
            // Two-column spacing; getDimension returns pixels as a float and toInt truncates, so
            // 42.75 px becomes 42.
            val itemDecoration = GridSpacingItemDecoration(
                spanCount = 2,
                spacing = resources.getDimension(R.dimen.lcp_dimen_16).toInt(),
                includeEdge = false
            )
            addItemDecoration(itemDecoration)
        }
    }

    private fun setupContent(binding: FragmentLogoSelectionBinding) {
        setupViews(binding)
        binding.skip.setOnClickListener(::onSkipClick)
        setupRecyclerView(binding.templatesRecyclerView)
    }

    private fun onSkipClick(v: View?) {
        // Skipping leads to the Results spot, the same place the error dialog leads to when
        // dismissed.
        navigationHandler.showSkipOnboardingSpot(skipSpot)
    }

    private fun observeTemplateProcessing(binding: FragmentLogoSelectionBinding) {
        viewModel.templateResult.observe(viewLifecycleOwner) { templateEvent ->
            handleTemplateEvent(binding, templateEvent)
        }
    }

    private fun handleTemplateEvent(binding: FragmentLogoSelectionBinding, event: TemplateEvent?) {
        // A retained event delivered again to a new view only restores the overlay state.
        val isNewEvent = event !== lastTemplateEvent
        // Stored before branching, null included, so each event is compared with the latest one;
        // after TemplateDataEvent A opens the editor, a new view that receives A again hides the
        // overlay but skips openEditor.
        lastTemplateEvent = event
        when (event) {
            is LoadingTemplateItem -> {
                binding.container.visibility = View.VISIBLE
            }
            is EmptyTemplateItem,
            is TemplateErrorEvent -> {
                // Only an error shows the dialog, and only the first time that event instance
                // arrives; an empty result just hides the overlay.
                if (event is TemplateErrorEvent && isNewEvent) {
                    showErrorDialog()
                }
                binding.container.visibility = View.GONE
            }
            is TemplateDataEvent -> {
                binding.container.visibility = View.GONE
                if (isNewEvent) openEditor(event)
            }
            null -> Unit
        }
    }

    private fun openEditor(event: TemplateDataEvent) {
        // The editor gets the document and template IDs from the event and the screen resolved
        // from its numeric launch source.
        val args = EditDocumentParams(
            event.templateIdsData.documentId,
            event.templateIdsData.templateId,
            EditorScreenKt.fromIndex(event.launchSourceId)
        )
        navigateFromFragment(R.id.toEditor, navigationData = args)
    }

    private fun observeTemplatesState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleTemplatesState(state)
        }
    }

    private fun handleTemplatesState(state: LogoSelectionState?) {
        when (state) {
            // Nothing changes while loading; the adapter keeps whatever items it last received.
            LogoSelectionLoading -> {
            }
            is LogoSelectionEmpty -> {
                // This state has no identity check, so each delivery of it shows the dialog.
                showErrorDialog()
            }
            is LogoSelectionLoaded -> {
                // Each template is wrapped in a TemplateDataItem under the template view type, and
                // the whole list is handed to the adapter.
                adapter.updateItems(
                    DiffRecyclerAdapter.createRecyclerItems(
                        TemplateViewHolderFactory.viewType(),
                        state.templates.map { TemplateDataItem(it) }
                    )
                )
            }
            null -> Unit
        }
        // Logged after handling, for every state, null included.
        Napier.d("templatesState $state")
    }

    private fun showErrorDialog() {
        // Dismissing the dialog sends the user to the same skip spot as the Skip button.
        DialogHelper.showDialog(requireContext(), onDismissed = {
            navigationHandler.showSkipOnboardingSpot(skipSpot)
        })
    }

    private companion object {
        /**
         * Shared by the Skip button and error-dialog dismissal.
         */
        val skipSpot = SkipOnboardingSpot.Results
    }
}
