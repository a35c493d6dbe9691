/*
 * Makes the template row view type: the row layout's resource id is the view type, and each holder
 * it creates gets an inflated row view plus the shared click callback.
 */
package com.brivirel.logomaker.androidApp.logoSelection.adapter

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logo.maker.R

class TemplateViewHolderFactory(private val onTemplateClick: (Long) -> Unit) : LayoutViewTypeDelegate(layoutId) {
    companion object {
        private val layoutId: Int = R.layout.logo_selection_item

        /**
         * Gives callers the same layout id as the view type without needing a factory instance.
         */
        fun viewType(): Int {
            return layoutId
        }
    }

    override fun createViewHolder(
        context: Context,
        group: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        return TemplateViewHolder(inflateView(context, group), onTemplateClick)
    }
}
