/*
 * Moves the tool highlight when a centered-selection list reports a newly centered position, then
 * passes that position on to selectionListener. Selection state lives in each TabItem's mutable
 * selected flag. The controller flips those flags in place and calls notifyItemChanged for just
 * the affected rows, with a SelectionUpdate payload.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection

import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.diffAdapter.RecyclerContentItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.ToolsAdapter
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab.TabItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.centeredSelectionList.CenteredSelectionListener

class ToolSelectionController(
    private val selectionListener: (Int) -> Unit,
    private val toolsRecyclerView: RecyclerView
) : CenteredSelectionListener {
    override fun onItemCentered(position: Int) {
        // NO_POSITION is dropped before the adapter or the listener is touched.
        if (position == RecyclerView.NO_POSITION) return
        updateAdapterSelection(position)
        selectionListener(position)
    }

    private fun updateAdapterSelection(position: Int) {
        // The adapter must be a ToolsAdapter, otherwise this cast throws.
        val adapter = toolsRecyclerView.adapter as ToolsAdapter
        val currentItems = adapter.items
        // Clearing runs first; if marking ran first, the search below could find the new tab and
        // unset it.
        clearPreviousSelection(currentItems, adapter)
        markTabSelected(currentItems, position, adapter)
    }

    private fun markTabSelected(
        currentItems: MutableList<RecyclerContentItem>,
        position: Int,
        adapter: ToolsAdapter
    ) {
        currentItems[position].data.let { item ->
            if (item is TabItem) {
                item.selected = true
                // The event is wrapped in a list because the view holders read the first payload
                // as a list of events.
                adapter.notifyItemChanged(position, listOf(SelectionAdapterEvent.SelectionUpdate))
            }
        }
    }

    private fun clearPreviousSelection(
        currentItems: MutableList<RecyclerContentItem>,
        adapter: ToolsAdapter
    ) {
        findSelectedTabIndex(currentItems).takeIf { it > -1 }?.let {
            adapter.notifyItemChanged(it, listOf(SelectionAdapterEvent.SelectionUpdate))
        }
    }

    private fun findSelectedTabIndex(currentItems: MutableList<RecyclerContentItem>) =
        currentItems.indexOfFirst {
            val data = it.data
            if (data is TabItem && data.selected) {
                data.selected = false
                true
            } else false
        }
}
