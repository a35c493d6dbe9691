/*
 * Builds the diff-based recycler adapter for the font list from two view-type delegates: a
 * FontViewHolderFactory that passes clicked font names to the given listener, and a
 * StaticItemDiffItem.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemDiffItem
import com.brivirel.logomaker.androidApp.editor.LayoutRes

internal class FontAdapter(
    onClickListener: (String) -> Unit
) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(
        FontViewHolderFactory(onClickListener),
        StaticItemDiffItem(LayoutRes.F)
    )
)
