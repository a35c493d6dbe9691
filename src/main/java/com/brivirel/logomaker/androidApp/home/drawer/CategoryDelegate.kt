/*
 * Supplies the adapter with a view type tied to the home_item layout. Each CategoryViewHolder it
 * creates gets the inflated view and the click callback given at construction.
 */
package com.brivirel.logomaker.androidApp.home.drawer

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logo.maker.R

class CategoryDelegate(val onItemClick: (slug: String) -> Unit) : LayoutViewTypeDelegate(LAYOUT_ID) {
    override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> {
        // Every holder created here shares the same onItemClick.
        return CategoryViewHolder(inflateView(context, parent),onItemClick)
    }

    companion object {
        val LAYOUT_ID = R.layout.home_item
    }
}
