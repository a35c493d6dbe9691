/*
 * Creates tag view holders for the adapter. It registers under the view type kept in its companion
 * object, inflates the row as a TextView, and passes the click listener to each TagViewHolder.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.expanded.tags

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.LayoutRes

class TagViewHolderFactory(
  private val clickListener: (String) -> Unit
) : LayoutViewTypeDelegate(viewType) {

  companion object {
    val viewType = LayoutRes.H
  }

  override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> {
    // The inflated root must be a TextView or the cast throws. The outer cast widens the holder to
    // the delegate's return type.
    return TagViewHolder(inflateView(context, parent) as TextView, clickListener) as BaseDiffViewHolder<out DiffItem, Any>
  }
}
