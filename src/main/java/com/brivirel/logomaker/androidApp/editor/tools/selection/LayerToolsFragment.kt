/*
 * Shows the selected layer's tools as a horizontal strip that snaps one item to the center and
 * treats that item as the chosen one. Each tools state from a view model scoped to the parent
 * fragment rebuilds the adapter. A tap snaps the item to the center, and the scroll listener,
 * through ToolSelectionController, then calls onToolClicked. Choosing the Color tab refreshes the
 * layer colors and observes the colors state, which swaps that tab for color swatches. Choosing
 * any other tab stops that observation and folds the swatches back into one Color tab. Each choice
 * is reported to the parent fragment.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.editor.databinding.FragmentLayerToolsBinding
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.ToolsAdapter
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color.ColorItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color.ColorViewHolderFactory
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab.TabItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab.TabViewHolderFactory
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.CenteredItemDecoration
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.CenteredSnapHelper
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.SnapPositionListener
import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerTool
import com.brivirel.logomaker.shared.domain.entity.layerTools.LayerToolSet
import com.brivirel.logomaker.shared.presentation.editor.viewModels.ColorsViewModel
import com.brivirel.logomaker.shared.presentation.editor.viewModels.LayerToolsViewModel
import io.github.aakira.napier.Napier
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent

internal class LayerToolsFragment :
    Fragment(R.layout.fragment_layer_tools),
    KoinComponent {

    /**
     * Both view models come from the parent fragment's scope, so they are resolved lazily and need
     * an attached parent on first use.
     */
    private val selectionViewModel by lazy { requireParentFragment().getViewModel<LayerToolsViewModel>() }
    private val viewModel by lazy { requireParentFragment().getViewModel<ColorsViewModel>() }

    /**
     * Kept as one cached LiveData so that stopObservingColors removes the observer from the same
     * instance it was added to. distinctUntilChanged also stops an unchanged state from rebuilding
     * the swatches.
     */
    private val distinctState by lazy { viewModel.state.distinctUntilChanged() }

    /**
     * Binds to requireView, so it is only usable while the fragment's view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentLayerToolsBinding.bind(fragment.requireView())
    }
    private val snapHelper = CenteredSnapHelper()
    /**
     * Reports a snapped position only once scrolling reaches the idle state, not on every scrolled
     * frame.
     */
    private val centeredScrollListener =
        SnapPositionListener(snapHelper, SnapPositionListener.SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE)

    private val titleProvider: LayerToolMapper by lazy { LayerToolMapper() }
    private var listener: SelectionOptionListener? = null

    /**
     * Non-null only while color swatches are being observed; onTabSelected uses it to tell whether
     * a non-color tab must collapse the swatches.
     */
    private var stateObserver: Observer<ColorsViewModel.State?>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler(binding.toolsRecycleView)

        observeToolsState()
    }

    private fun setupRecycler(recyclerView: RecyclerView) {
        with(recyclerView) {
            addItemDecoration(CenteredItemDecoration(0))
            snapHelper.attachToRecyclerView(this)
            // The listener's controller is handed onToolClicked, so a position that settles in the
            // center becomes the current selection.
            centeredScrollListener.setListener(ToolSelectionController({ onToolClicked(it) }, this))
            addOnScrollListener(centeredScrollListener)
            itemAnimator = object : DefaultItemAnimator() {
                override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                    super.onAnimationFinished(viewHolder)
                    // After each insert, remove or change animation, the list snaps again, so the
                    // swatches that replace or restore the Color tab still leave one item
                    // centered.
                    snapHelper.snapToTargetView(recyclerView, smooth = true)
                }
            }
            setHasFixedSize(true)
        }
    }

    private fun createTabItem(tool: LayerTool, selected: Boolean): RecyclerContentItem = RecyclerContentItem(
        viewType = TabViewHolderFactory.getLayoutId(),
        data = TabItem(titleProvider.toToolType(tool), selected)
    )

    /**
     * Each swatch's itemId is its index, and only the index equal to selectedColor is marked. For
     * example, 3 colors with selectedColor 1 give one selected item, at index 1; with -1 none is
     * selected.
     */
    private fun createColorItems(colors: List<ShapeColor>, selectedColor: Int): List<RecyclerContentItem> {
        return colors.mapIndexed { index, shapeColor ->
            RecyclerContentItem(
                viewType = ColorViewHolderFactory.getLayoutId(),
                data = ColorItem(
                    itemId = index,
                    color = shapeColor.copy(),
                    selected = index == selectedColor
                )
            )
        }
    }

    private fun createToolItems(tools: List<LayerTool>, selectedIndex: Int): List<RecyclerContentItem> {
        return tools.mapIndexed { index, tool ->
            createTabItem(tool, index == selectedIndex)
        }
    }

    /**
     * A tab reports its own tool, while any swatch reports the Color option, so the parent sees
     * Color while colors are browsed. Other data reports nothing.
     */
    private fun notifySelectionChanged(option: DiffItem?) {
        val selectOption = when (option) {
            is TabItem -> option.tool
            is ColorItem -> SelectionOption.Color
            else -> null
        }

        if (selectOption != null) {
            listener?.onOptionSelected(selectOption)
        }
    }

    /**
     * Returns -1 while the swatches are expanded, because the Color tab is then absent from the
     * list.
     */
    private fun indexOfColorTab(adapter: ToolsAdapter): Int {
        return adapter.items.indexOfFirst {
            val data = it.data
            data is TabItem && data.tool == SelectionOption.Color
        }
    }

    // Removes the expanded color items and returns the first removed index (or -1) and the removed count
    private fun collapseColorItems(adapter: ToolsAdapter): Pair<Int, Int> {
        // Swatches sit together where the Color tab was, so the first and last swatch indexes
        // bound a single range.
        var firstIndex = -1
        val removableIndices = adapter.items.mapIndexedNotNull { index, item ->
            if (item.data is ColorItem) index else null
        }
        val removedSize = removableIndices.size

        if (removableIndices.isNotEmpty()) {
            firstIndex = removableIndices.first()
            val lastIndex = removableIndices.last()
            // subList's end is exclusive, hence the to + 1 in removeRange.
            removeRange(adapter.items, firstIndex, lastIndex)

            // A single removed swatch gets no removal notice; insertColorTab reports it as a
            // change in place instead.
            if (removedSize > 1) {
                adapter.notifyItemRangeRemoved(firstIndex, removedSize)
            }
        }
        return firstIndex to removedSize
    }

    private fun insertColorTab(adapter: ToolsAdapter, insertIndex: Int, removedSize: Int) {
        adapter.items.add(insertIndex, createTabItem(LayerTool.Color, selected = false))

        // One swatch was replaced by the tab at the same index, so it is a change; after a
        // multi-item removal the tab is a fresh insertion.
        if (removedSize == 1) {
            adapter.notifyItemChanged(insertIndex)
        } else {
            adapter.notifyItemInserted(insertIndex)
        }
    }

    private fun onTabSelected(option: DiffItem?) {
        if (option is TabItem) {
            if (option.tool == SelectionOption.Color) {
                // Posted to the main looper, so refreshing and observing run after the current
                // click or scroll callback returns, not while it is still running.
                Handler(Looper.getMainLooper()).post {
                    viewModel.refreshLayerColors()
                    observeColorsUpdates()
                }
            } else if (stateObserver != null) {
                stopObservingColors()
                syncColorSection()
            }
        }
    }

    private fun syncColorSection() {
        val adapter = binding.toolsRecycleView.adapter
        if (adapter is ToolsAdapter) {
            val (colorTabIndex, removedSize) = collapseColorItems(adapter)

            // -1 means no swatches were present, so no Color tab is put back.
            if (colorTabIndex > -1) {
                insertColorTab(adapter, colorTabIndex, removedSize)
            }
        }
    }

    private fun onToolClicked(position: Int) {
        // getOrNull gives null for a stale position, and then no step below acts.
        with(binding.toolsRecycleView.adapter as ToolsAdapter) {
            val option = items.getOrNull(position)?.data
            onTabSelected(option)

            if (option is ColorItem) {
                viewModel.selectColor(option.color)
            }
            notifySelectionChanged(option)
        }
    }

    private fun observeToolsState() {
        // distinctUntilChanged keeps an identical tools state from rebuilding the adapter.
        selectionViewModel.state.distinctUntilChanged().observe(viewLifecycleOwner) { toolsState ->
            Napier.d("toolsState $toolsState")
            with(binding.toolsRecycleView) {
                bindToolsState(toolsState.selectedLayerTools, this)
            }
        }
    }

    private fun bindToolsState(toolsState: LayerToolSet, recyclerView: RecyclerView) {
        with(toolsState) {
            // Index 0 is the starting selection, matching the onToolClicked(0) and
            // setSnappedPosition(0) calls below.
            val items = createToolItems(toolsSet, 0)
            // A new adapter is built for every tools state. A tapped item is snapped to the
            // center, and selection is then reported through the scroll listener; a tap on the
            // item already centered scrolls nothing, so it is reported at once.
            recyclerView.adapter = ToolsAdapter {
                // Tapping the already centered item causes no scroll, so no idle snap event would
                // follow; it is selected directly instead.
                if (centeredScrollListener.findSnapPosition(snapHelper, recyclerView) == it) onToolClicked(it)
                else snapHelper.snapToPosition(it, smooth = true)
            }.apply {
                updateItems(items)
            }

            // Reports the first tool at once. If it is the Color tab, this also starts color
            // expansion.
            onToolClicked(0)
            centeredScrollListener.setSnappedPosition(0)
        }
    }

    private fun observeColorsUpdates() {
        // Each emission either expands the Color tab into swatches or, if they are already
        // expanded, replaces them with the updated list.
        stateObserver = Observer { colorsState ->
            if (stateObserver == null) {
                return@Observer
            }
            colorsState?.let {
                Napier.d("observeColorsUpdates $colorsState")
                // indexOf gives -1 when the selected color is not in the list, and then no swatch
                // is marked.
                val selectedIndex = it.layerColors.indexOf(it.selectedColor)
                val updatedItems = createColorItems(it.layerColors, selectedIndex)
                val adapter = binding.toolsRecycleView.adapter as? ToolsAdapter

                if (adapter != null) {
                    val colorTabIndex = indexOfColorTab(adapter)

                    if (colorTabIndex > -1) {
                        // The Color tab is still in the list, so this is the first expansion: the
                        // swatches take its place.
                        reinsertItems(adapter, colorTabIndex, updatedItems)
                    } else {
                        // Color items are already expanded: replace them with the updated ones
                        var insertionIndex = adapter.items.indexOfFirst { item ->
                            item.data is ColorItem
                        }

                        if (insertionIndex > -1) {
                            Napier.d("updateColors ${it.layerColors}")
                            replaceTabsWithItems(adapter, updatedItems, insertionIndex)
                            // Moves from the first swatch to the selected one. For example,
                            // swatches starting at 3 with the selected color at 2 snap to position
                            // 5.
                            insertionIndex += selectedIndex
                            snapHelper.snapToPosition(insertionIndex, smooth = false)
                        }
                    }
                }
            }
        }

        distinctState.observe(viewLifecycleOwner, checkNotNull(stateObserver))
    }

    private fun stopObservingColors() {
        stateObserver?.let {
            distinctState.removeObserver(it)
        }
        stateObserver = null
    }

    private fun reinsertItems(adapter: ToolsAdapter, removeIndex: Int, items: List<RecyclerContentItem>) {
        // The first swatch reuses the tab's position and is reported as a change, and later ones
        // as insertions. For example, with the tab at 2 and 3 colors: changed 2, then inserted 3
        // and 4.
        adapter.items.removeAt(removeIndex)
        items.forEachIndexed { idx, item ->
            val positionIdx = removeIndex + idx
            adapter.items.apply {
                add(positionIdx, item)
            }
            if (positionIdx == removeIndex) {
                adapter.notifyItemChanged(positionIdx)
            } else {
                adapter.notifyItemInserted(positionIdx)
            }
        }
    }

    private fun replaceTabsWithItems(adapter: ToolsAdapter, newItems: List<RecyclerContentItem>, insertIndex: Int) {
        // Keeping only tabs drops every old swatch. Because tabs before the swatches are
        // unchanged, insertIndex from the full list is still valid in the tabs-only list.
        val oldTabs = adapter.items.filter { it.data is TabItem }
        ArrayList(oldTabs).apply {
            addAll(insertIndex, newItems)
        }.let { adapter.updateItems(it) }
    }

    private fun removeRange(items: MutableList<RecyclerContentItem>, from: Int, to: Int) {
        // removeAll drops every list item equal to any item in the range, not only those at these
        // positions.
        items.removeAll(items.subList(from, to + 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent fragment does not implement
        // SelectionOptionListener.
        listener = requireParentFragment() as SelectionOptionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached fragment reports no further selections.
        listener = null
    }

    companion object
}
