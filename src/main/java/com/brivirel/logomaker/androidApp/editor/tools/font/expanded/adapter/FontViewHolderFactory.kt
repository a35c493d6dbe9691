/*
 * Creates font row view holders for the adapter. It registers under the view type kept in its
 * companion object, inflates the row, and hands the click listener to each FontViewHolder.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.LayoutRes

class FontViewHolderFactory(
  private val clickListener: (String) -> Unit
): LayoutViewTypeDelegate(viewType) {

  companion object {
    val viewType = LayoutRes.C
  }

  override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> {
    // The inflated root must be a TextView or this cast throws. The outer cast widens the holder
    // to the delegate's return type.
    return FontViewHolder(inflateView(context, parent) as TextView, clickListener) as BaseDiffViewHolder<out DiffItem, Any>
  }
}
