/*
 * Describes the style row for the diff adapter. It hands the style item layout to its base
 * delegate and builds each StyleViewHolder from an inflated view and the one click callback that
 * every row shares.
 */
package com.brivirel.logomaker.androidApp.logoOptions.style.adapter

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.logoOptions.StyleLayoutRes

class StyleAdapterFactory(
    private val onItemClick: (id: Int) -> Unit,
) : LayoutViewTypeDelegate(LAYOUT_ID) {
    override fun createViewHolder(
        context: Context,
        group: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> = StyleViewHolder(
        inflateView(context, group),
        onItemClick,
    )

    companion object {
        // Kept in the companion object because the superclass constructor call cannot read
        // instance members.
        val LAYOUT_ID = StyleLayoutRes.styleItem
    }
}
