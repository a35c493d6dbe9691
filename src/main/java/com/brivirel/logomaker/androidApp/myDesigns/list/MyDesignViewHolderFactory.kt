/*
 * Supplies the view type for design cards: the card layout id goes to LayoutViewTypeDelegate, and
 * each created holder wraps a newly inflated view along with the one shared listener.
 */
package com.brivirel.logomaker.androidApp.myDesigns.list

import android.content.Context
import android.view.ViewGroup
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate
import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsLayoutIds

class MyDesignViewHolderFactory(
    private val listener: DesignItemListener
) : LayoutViewTypeDelegate(layoutId) {

    /**
     * Kept in the companion so the constructor can pass it to the superclass before any instance
     * exists.
     */
    companion object {
        val layoutId: Int = MyDesignsLayoutIds.cardLayout
    }

    override fun createViewHolder(
        context: Context,
        group: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        val view = inflateView(context, group)
        return MyDesignViewHolder(view, listener)
    }
}
