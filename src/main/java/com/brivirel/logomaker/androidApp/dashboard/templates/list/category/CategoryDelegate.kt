/*
 * Supplies the holder for dashboard category cards by inflating its layout and passing both click
 * callbacks to a CategoryViewHolder.
 */
package com.brivirel.logomaker.androidApp.dashboard.templates.list.category

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.dashboard.LayoutIds
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class CategoryDelegate(
    private val onCategoryClick: (String) -> Unit,
    private val onTemplateClick: (Long) -> Unit
) : LayoutViewTypeDelegate(layoutResId) {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        return CategoryViewHolder(
            inflateView(context, parent),
            onCategoryClick,
            onTemplateClick
        )
    }

    companion object {
        /**
         * The layout id also serves as this delegate's item type, so category rows must use this
         * value as their viewType.
         */
        val layoutResId = LayoutIds.dashboardCard
    }
}
