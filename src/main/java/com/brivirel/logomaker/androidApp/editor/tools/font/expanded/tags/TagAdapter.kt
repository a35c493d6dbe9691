/*
 * Builds the diff-based recycler adapter for tags with one delegate, a TagViewHolderFactory that
 * passes clicked tag text to the listener.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags

import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate

internal class TagAdapter(
  onClickListener: (String) -> Unit
) : DiffRecyclerAdapter(ViewTypeDelegate.toSparseArray(TagViewHolderFactory(onClickListener)))
