/*
 * Shows two colour lists backed by a ColorsViewModel shared with the parent fragment: the current
 * layer's colours, and a grid of override colours (document colours, then global colours, under
 * header rows). Layer colour callbacks select a colour in the view model. Override colour
 * callbacks apply a colour and remember its grid position. Every state emission rebuilds both
 * lists, restores one highlighted override cell, and then forgets the remembered position. The
 * close callback reports to the parent fragment, which must implement OverrideColorsListener.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.base.prepareRecyclerView
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemFactory
import com.brivirel.logomaker.androidApp.editor.DimenRes
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentExpandedColorBinding
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.SpacingDecoration
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor.SpecificColorItem
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.LayerColorsAdapter
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor.LayerSpecificColorDelegate
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.layerColors.specificColor.LayerSpecificColorItem
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.AdaptiveGridLayoutManager
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.OverrideColorsAdapter
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.OverrideColorsListener
import com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.specificColor.OverrideSpecificColorDelegate
import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.presentation.editor.viewModels.ColorsViewModel
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent

class ExpandedColorsFragment : Fragment(LayoutRes.fragmentExpandedColor), KoinComponent {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentExpandedColorBinding.bind(fragment.requireView())
    }

    /**
     * Looked up through the parent fragment, so this fragment and its parent share one view model
     * instance. Because it is lazy, the lookup happens on first use, which must come after the
     * fragment has a parent.
     */
    private val viewModel: ColorsViewModel by lazy { requireParentFragment().getViewModel<ColorsViewModel>() }
    /**
     * The adapters are built with the fragment, and they receive bound method references as their
     * callbacks.
     */
    private val layerColorsAdapter = LayerColorsAdapter(::changeSelectedColor)
    private val overrideColorsAdapter = OverrideColorsAdapter(::onCloseClicked, ::applyNewSelection)
    private var listener: OverrideColorsListener? = null

    /**
     * Position in the override grid's item list, or -1 for none. applyNewSelection sets it,
     * restoreSelection reads it, and each handled state resets it.
     */
    private var userSelectedColorIndex: Int = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment, or if the parent does not implement
        // OverrideColorsListener.
        listener = requireParentFragment() as OverrideColorsListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overrideColorsRecyclerView.prepareRecyclerView()

        setupLayerColorsRecycler(binding.layerColorsRecyclerView)
        setupOverrideColorsRecycler(binding.overrideColorsRecyclerView)
        observeViewModel()
    }

    private fun applyNewSelection(index: Int, color: Color) {
        // Stored before applyColor so that a state emitted as a result of this call can highlight
        // this exact cell. This matters when the same colour appears more than once in the grid.
        userSelectedColorIndex = index
        viewModel.applyColor(color, "Full")
    }

    private fun changeSelectedColor(color: ShapeColor) {
        viewModel.selectColor(color)
    }

    private fun onCloseClicked(view: View) {
        // After onDetach the listener is null, so the call is silently skipped.
        listener?.onOverrideColorsApplied()
    }

    private fun setupLayerColorsRecycler(view: RecyclerView) {
        view.setHasFixedSize(true)
        view.addItemDecoration(
            SpacingDecoration(
                view.resources,
                DimenRes.colorItemSpacing,
                DimenRes.colorListSpacingStart,
                DimenRes.colorListSpacingEnd
            )
        )
        view.adapter = layerColorsAdapter
    }

    private fun setupOverrideColorsRecycler(view: RecyclerView) {
        view.setHasFixedSize(true)

        val context = requireContext()
        // The layout manager is given the item size in pixels as measured from the dimension
        // resource.
        val layoutManager = AdaptiveGridLayoutManager(
            context,
            context.resources.getDimensionPixelSize(DimenRes.overrideColorItemSize)
        )

        view.layoutManager = layoutManager
        // The lookup reads the layout manager's span count, so it is attached after the manager is
        // created.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(layoutManager, this)
        view.adapter = overrideColorsAdapter
    }

    private fun toSpecificColorItems(colors: List<Color>): List<RecyclerContentItem> {
        // Every colour starts unselected; restoreSelection marks at most one of them.
        return colors.map {
            RecyclerContentItem(
                viewType = OverrideSpecificColorDelegate.VIEW_TYPE,
                data = SpecificColorItem(it, false)
            )
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { onColorsViewModelState(it) }
    }

    private fun onColorsViewModelState(state: ColorsViewModel.State?) {
        // Null states are ignored and leave the remembered position in place.
        state?.let {
            Napier.d(message = "observeColorsViewModel $it")
            submitLayerColors(it)
            submitOverrideColors(it)
            // Reset after both lists are built, so a remembered position applies only to the first
            // state that follows a pick.
            userSelectedColorIndex = -1
        }
    }

    private fun submitLayerColors(it: ColorsViewModel.State) {
        // Only entries equal to the state's selectedColor are flagged. For example, with layer
        // colours [A, B, A] and A selected, both A entries are flagged.
        val colors = it.layerColors.map { color -> LayerSpecificColorItem(color, color == it.selectedColor) }
        val layerItems = DiffRecyclerAdapter.createRecyclerItems(
            LayerSpecificColorDelegate.VIEW_TYPE,
            colors
        )
        layerColorsAdapter.updateItems(layerItems)
    }

    private fun submitOverrideColors(it: ColorsViewModel.State) {
        val documentColors = toSpecificColorItems(it.documentColors)
        val globalColors = toSpecificColorItems(it.globalColors)
        val recentColorsHeader = StaticItemFactory.create(LayoutRes.recentColorsHeader)
        val appColorsHeader = StaticItemFactory.create(LayoutRes.appColorsHeader)
        val globalColorsHeader = StaticItemFactory.create(LayoutRes.globalColorsHeader)

        // The order fixes positions. With 2 document colours and 3 global colours: position 0 is
        // the recent header, 1–2 are document colours, 3 is the app header, 4 is the global
        // header, and 5–7 are global colours. userSelectedColorIndex refers to these positions.
        val items = listOf(recentColorsHeader)
            .plus(documentColors)
            .plus(appColorsHeader)
            .plus(globalColorsHeader)
            .plus(globalColors)

        // Sets the selected flag on the item objects before the adapter receives them.
        restoreSelection(it.selectedColor.color, items)

        overrideColorsAdapter.updateItems(items)
    }

    private fun restoreSelection(color: Color, items: List<RecyclerContentItem>) {

        // The remembered position wins only if it lies inside the list and points at a colour
        // item. Otherwise an error is logged and the code falls back to matching by colour.
        if (userSelectedColorIndex > -1) {
            if (items.size > userSelectedColorIndex) {
                val userSelectedItem = items[userSelectedColorIndex].data
                if (userSelectedItem is SpecificColorItem) {
                    userSelectedItem.selected = true
                    return
                } else {
                    Napier.e(message = "userSelectedColorIndex is not index of SpecificColor item")
                }
            } else {
                Napier.e(message = "userSelectedColorIndex is out of items index")
            }
        }

        selectMatchingColor(items, color)
    }

    private fun selectMatchingColor(
        items: List<RecyclerContentItem>,
        color: Color
    ) {
        // Picks the first matching colour item, so a colour present in both sections highlights
        // the document entry. If nothing matches, no cell is selected.
        val specificRecentColorItem = items.firstOrNull {
            val payload = it.data
            payload is SpecificColorItem && payload.color == color
        }?.data as? SpecificColorItem
        specificRecentColorItem?.selected = true
    }

    companion object

    private class GridSpanSizeLookup(
        private val manager: AdaptiveGridLayoutManager,
        private val fragment: ExpandedColorsFragment
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Read from the manager on the first getSpanSize call and reused afterwards.
         */
        private val spanCount by lazy { manager.spanCount }

        // Header rows stretch across the whole grid row.
        override fun getSpanSize(position: Int) = when (fragment.overrideColorsAdapter.getItemViewType(position)) {
            LayoutRes.recentColorsHeader,
            LayoutRes.appColorsHeader -> spanCount
            else -> 1
        }
    }
}
