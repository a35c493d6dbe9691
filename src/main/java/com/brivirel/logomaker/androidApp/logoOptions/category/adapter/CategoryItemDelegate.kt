/*
 * Creates category row view holders for the diff adapter. The row layout resource also serves as
 * the view type, and every holder it creates gets the same click callback.
 */
package com.brivirel.logomaker.androidApp.logoOptions.category.adapter

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logo.maker.R

internal class CategoryItemDelegate(
    private val onItemClick: (Long) -> Unit
) : LayoutViewTypeDelegate(layoutResId = VIEW_TYPE) {

    companion object {
        val VIEW_TYPE = R.layout.logo_options_item
    }

    /**
     * A null parent is passed to inflateView unchanged.
     */
    override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> {
        val view = inflateView(context, parent)
        return CategoryViewHolder(view, onItemClick)
    }
}
