/*
 * Tab entry for the tool switcher. Its identity is its tool, and its content is only its selected
 * flag, which ToolSelectionController changes in place.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab

import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.editor.tools.selection.SelectionOption
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.SelectionAdapterEvent

class TabItem(val tool: SelectionOption, var selected: Boolean) : DiffItem {
    override fun areItemsTheSame(other: DiffItem) = other is TabItem && other.tool == tool

    override fun areContentsTheSame(other: DiffItem) =
        other is TabItem && other.selected == selected

    override fun getChangePayloads(other: DiffItem): List<SelectionAdapterEvent> =
        arrayListOf<SelectionAdapterEvent>().apply {
            // A changed flag yields [SelectionUpdate]; anything else yields an empty list.
            if (other is TabItem && selected != other.selected) {
                add(SelectionAdapterEvent.SelectionUpdate)
            }
        }
}
