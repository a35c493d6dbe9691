/*
 * Creates template view holders for the view type equal to the dashboard images layout id, passing
 * along the template click callback.
 */
package com.brivirel.logomaker.androidApp.dashboard.search.list.templates

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.dashboard.LayoutIds
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class TemplateDelegate(private val onTemplateClick: (itemId: Long) -> Unit) :
    LayoutViewTypeDelegate(viewType) {

    companion object {
        val viewType: Int = LayoutIds.dashboardImages
    }

    override fun createViewHolder(
        context: Context,
        group: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        // TemplateViewHolder already uses Any payloads, so unlike the tag delegate no cast is
        // needed.
        return TemplateViewHolder(inflateView(context, group), onTemplateClick)
    }
}
