/*
 * Creates tag view holders for the view type equal to the dashboard button layout id, passing
 * along its click callback.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.tags

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.dashboard.LayoutIds
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class TagDelegate(private val onItemClick: (data: TagDataItem, position: Int) -> Unit) :
    LayoutViewTypeDelegate(viewType) {

    companion object {
        val viewType: Int = LayoutIds.dashboardButton
    }

    /**
     * TagViewHolder's payload type is TagSelectionMode, not Any, so it needs this cast to match
     * the return type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(
        context: Context,
        group: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        return TagViewHolder(inflateView(context, group), onItemClick) as BaseDiffViewHolder<out DiffItem, Any>
    }
}
