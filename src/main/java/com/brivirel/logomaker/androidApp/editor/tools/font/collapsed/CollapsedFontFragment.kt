/*
 * Shows the font list of the collapsed font tool, keeps it in step with the view model's state,
 * and sends the user's picks back to the view model. Each state emission goes through updateList,
 * which turns the fonts into FontItem rows and hands them to the diffing adapter, and then through
 * scrollToFont, which brings the selected row to the centre. Taps on a row and on the header image
 * both go through selectFont. selectFont needs the parent fragment's FontTransformProvider, which
 * is set in onAttach and cleared in onDetach, so it only works between those two calls.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.collapsed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentCollapsedFontBinding
import com.brivirel.logomaker.androidApp.editor.tools.font.FontTransformProvider
import com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter.FontAdapterDelegate
import com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter.FontItem
import com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter.FontListAdapter
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.CenteredItemDecoration
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.CenteredSnapHelper
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontSelectionViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.layerTools.fontSelection.FontSelectionViewModel.CollapsedState
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollapsedFontFragment : Fragment(LayoutRes.fragment_collapsed_font) {

    private val binding by viewBinding(FragmentCollapsedFontBinding::bind)
    private val viewModel by viewModel<FontSelectionViewModel>()

    /**
     * Built when the fragment is constructed; a row tap passes that row's font name and marks the
     * choice as not random.
     */
    private val adapter = FontListAdapter { fontName -> selectFont(fontName, false) }

    /**
     * Set in onAttach and nulled in onDetach; selectFont fails while it is null.
     */
    private var fontListener: FontTransformProvider? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(binding.fontsRecyclerView)
        binding.fontsRecyclerView.adapter = adapter

        binding.headerImage.setOnClickListener(::onRandomFontClick)

        observeFontState()
    }

    private fun observeFontState() {
        val recyclerView = binding.fontsRecyclerView
        // Made once per view and shared by the scroll of every later state emission.
        val snapHelper = CenteredSnapHelper(recyclerView)
        // distinctUntilChanged drops an emission equal to the previous one, so an unchanged state
        // neither rebuilds the list nor scrolls it again.
        viewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            if (state != null) {
                updateList(state)
                // Runs after the list update, so the row at the new selected index is already
                // known to the adapter.
                scrollToFont(state.selectedFontIndex, snapHelper)
            }
        }
    }

    private fun updateList(state: CollapsedState) {
        val items = buildFontItems(state)
        adapter.updateItems(items)
    }

    private fun buildFontItems(state: CollapsedState): List<RecyclerContentItem> {
        // The list index becomes the row identity. Only the row whose index equals
        // selectedFontIndex is marked; for example, index 2 marks only the third font, and an
        // index outside the list marks none.
        val items = state.fonts.mapIndexed { i, font ->
            FontItem(i, font, i == state.selectedFontIndex)
        }
        return DiffRecyclerAdapter.createRecyclerItems(FontAdapterDelegate.viewType, items)
    }

    private fun selectFont(fontName: String, isRandom: Boolean) {
        // Throws IllegalArgumentException when called before onAttach or after onDetach.
        val listener = requireNotNull(fontListener)
        // The parent supplies a transform for the chosen name, and it is passed to the view model
        // together with that name.
        val transform = listener.findTransform(fontName)
        viewModel.applyFont(fontName, transform, isRandom, false)
    }

    private fun scrollToFont(index: Int, snapHelper: CenteredSnapHelper) {
        val recyclerView = binding.fontsRecyclerView
        // A holder exists only if the row at this index is currently laid out, so it can be
        // snapped to at once.
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder != null) {
            snapHelper.snapToPosition(index, true)
        } else {
            // Otherwise the list first jumps near the row, and the snap is delayed so that the row
            // can be laid out.
            recyclerView.scrollToPosition(index)
            // Give the list time to lay out the item before snapping to it
            Handler().postDelayed({ scrollToCenter(snapHelper, index) }, 150)
        }
    }

    private fun scrollToCenter(snapHelper: CenteredSnapHelper, index: Int) {
        snapHelper.snapToPosition(index, false)
    }

    private fun onRandomFontClick(view: View) {
        val state = viewModel.state.value
        if (state != null) {
            // randomOrNull gives null for an empty list and the safe call covers a null list, so
            // in either case nothing is applied.
            val randomFont = state.fonts?.randomOrNull()
            if (randomFont != null) {
                selectFont(randomFont.font.name, true)
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(CenteredItemDecoration(0))
        recyclerView.setHasFixedSize(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement FontTransformProvider, otherwise this cast throws on
        // attach.
        this.fontListener = parentFragment as FontTransformProvider
    }

    override fun onDetach() {
        this.fontListener = null
        super.onDetach()
    }
}
