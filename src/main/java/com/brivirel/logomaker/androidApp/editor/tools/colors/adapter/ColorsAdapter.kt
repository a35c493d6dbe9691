/*
 * Builds the color picker list as a diff-based recycler adapter from three view type delegates.
 * These are a clickable custom-color entry, a divider with no click handling, and the specific
 * color delegate. The two constructor callbacks are routed to them: the custom-color listener goes
 * to the first static item, and the position-and-color callback goes to every specific color row.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors.adapter

import android.view.View
import com.brivirel.logomaker.androidApp.diffAdapter.DiffRecyclerAdapter
import com.brivirel.logomaker.androidApp.diffAdapter.ViewTypeDelegate
import com.brivirel.logomaker.androidApp.diffAdapter.staticItem.StaticItemDiffItem
import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor.SpecificColorDelegate
import com.brivirel.logomaker.shared.domain.entity.Color

class ColorsAdapter(
  onCustomColorClickListener: View.OnClickListener,
  onSpecificColorClickListener: (position: Int, color: Color) -> Unit
) : DiffRecyclerAdapter(
  ViewTypeDelegate.toSparseArray(
    StaticItemDiffItem(
      layoutResId = EditorLayouts.itemCustomColor,
      clickListener = onCustomColorClickListener
    ),
    StaticItemDiffItem(
      layoutResId = EditorLayouts.itemColorsDivider
    ),
    SpecificColorDelegate(
      onClickListener = onSpecificColorClickListener
    )
  )
)
