/*
 * Supplies the view holder for the specific color layout, handing each new holder the click
 * callback that the adapter received.
 */
package com.brivirel.logomaker.androidApp.editor.tools.colors.adapter.specificColor

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.EditorLayouts
import com.brivirel.logomaker.shared.domain.entity.Color

/**
 * Specific color View type delegate
 * Inflates layout [EditorLayouts.itemSpecificColor]
 */
class SpecificColorDelegate(
  private val onClickListener: (position: Int, color: Color) -> Unit
) : LayoutViewTypeDelegate(LAYOUT_ID) {

  companion object {
    /**
     * Exposed in the companion so the layout id is available without an instance of this delegate.
     */
    val LAYOUT_ID = EditorLayouts.itemSpecificColor
  }

  override fun createViewHolder(
    context: Context,
    group: ViewGroup?
  ): BaseDiffViewHolder<out DiffItem, Any> {
    // The holder is cast to the wildcard-typed base so the adapter can store it alongside holders
    // for other item types.
    return SpecificColorViewHolder(inflateView(context, group), onClickListener) as BaseDiffViewHolder<out DiffItem, Any>
  }
}
