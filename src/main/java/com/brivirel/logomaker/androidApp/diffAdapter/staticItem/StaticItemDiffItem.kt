/*
 * Creates holders for static rows from a layout resource. It inflates the view through the parent
 * delegate and attaches the optional click listener to the whole row. It then wraps the view in a
 * holder that binds nothing.
 */
package com.brivirel.logomaker.androidApp.diffAdapter.staticItem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class StaticItemDiffItem(
    @LayoutRes layoutResId: Int,
    private val clickListener: View.OnClickListener? = null
) : LayoutViewTypeDelegate(layoutResId) {

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?
    ): BaseDiffViewHolder<out DiffItem, Any> {
        val view = inflateView(context, parent)
        clickListener?.let {
            view.setOnClickListener(clickListener)
        }
        // The cast widens the holder's item and payload types to the generic form that the
        // delegate's signature returns.
        return StaticItemViewHolder(view) as BaseDiffViewHolder<out DiffItem, Any>
    }
}
