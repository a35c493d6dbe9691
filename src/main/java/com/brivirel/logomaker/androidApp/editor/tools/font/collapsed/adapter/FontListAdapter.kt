/*
 * A diffing adapter with only the font row delegate registered, which passes the click callback on
 * to every holder.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

class FontListAdapter(onClickListener: (String) -> Unit) : DiffRecyclerAdapter(
    ViewTypeDelegate.toSparseArray(FontAdapterDelegate(onClickListener))
)
