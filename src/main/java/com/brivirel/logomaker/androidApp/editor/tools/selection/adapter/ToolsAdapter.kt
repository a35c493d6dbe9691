package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color.ColorViewHolderFactory
import com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab.TabViewHolderFactory

/**
 * Adapter responsible for representing selectable tools
 * in a navigation switcher.
 *
 * Supported data types:
 * - [TabItem]
 * - [ColorItem]
 */
class ToolsAdapter(onClickListener: (Int) -> Unit) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(
        TabViewHolderFactory(onClickListener),
        ColorViewHolderFactory(onClickListener)
    )
)
