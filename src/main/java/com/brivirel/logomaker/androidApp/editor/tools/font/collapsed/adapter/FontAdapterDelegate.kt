/*
 * Creates the holder for collapsed font rows and uses the item_collapsed_font layout id as their
 * view type.
 */
package com.brivirel.logomaker.androidApp.editor.tools.font.collapsed.adapter

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.editor.LayoutRes

class FontAdapterDelegate(private val onClickListener: (String) -> Unit) :
    LayoutViewTypeDelegate(viewType) {

    companion object {
        /**
         * The fragment tags its rows with this same value, which is how the rows get routed to
         * this delegate.
         */
        val viewType = LayoutRes.item_collapsed_font
    }

    override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> {
        val view = inflateView(context, parent)
        // The cast is needed because FontViewHolder has FontUpdateType payloads, while the adapter
        // expects holders typed with Any.
        @Suppress("UNCHECKED_CAST")
        return FontViewHolder(view, onClickListener) as BaseDiffViewHolder<out DiffItem, Any>
    }
}
