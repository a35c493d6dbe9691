/*
 * Builds a TabViewHolder for the tab layout and hands it the click callback. The inflated root is
 * cast to TextView, so that layout's root must be a TextView or creation throws.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.tab

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class TabViewHolderFactory(
    private val clickListener: (Int) -> Unit
) : LayoutViewTypeDelegate(layoutResId = getLayoutId()) {

    override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> =
        TabViewHolder(inflateView(context, parent) as TextView, clickListener) as BaseDiffViewHolder<out DiffItem, Any>

    companion object {
        // This is declared in the companion because the superclass constructor argument cannot
        // call instance members.
        @LayoutRes
        fun getLayoutId(): Int = com.brivirel.logomaker.androidApp.editor.LayoutRes.tabItem
    }

}
