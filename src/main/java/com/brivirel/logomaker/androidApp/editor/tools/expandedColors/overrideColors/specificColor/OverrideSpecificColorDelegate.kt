/*
 * Creates holders for override color rows, keyed by the override color layout id, and hands each
 * one the callback that reports position and color on tap.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors.specificColor

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.LayoutRes
import com.brivirel.logomaker.shared.domain.entity.Color

class OverrideSpecificColorDelegate(private val onClickListener: (Int, Color) -> Unit) :
    LayoutViewTypeDelegate(Companion.VIEW_TYPE) {

    companion object {
        val VIEW_TYPE: Int = LayoutRes.overrideColorItem
    }

  override fun createViewHolder(
    context: Context,
    viewGroup: ViewGroup?
  ): BaseDiffViewHolder<out DiffItem, Any> {
        // The cast widens the concrete holder to the generic type the base delegate declares.
        return OverrideSpecificColorViewHolder(inflateView(context, viewGroup), onClickListener) as BaseDiffViewHolder<out DiffItem, Any>
    }
}
