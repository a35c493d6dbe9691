/*
 * Builds a diff-based list adapter with one delegate, TagDelegate, that forwards tag clicks to the
 * given callback.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

class TagAdapter(onItemClick: (TagDataItem, Int) -> Unit) : DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(TagDelegate(onItemClick)))
