/*
 * Builds a ColorViewHolder from each inflated color layout and hands it the shared click callback;
 * the cast fits the holder to the delegate's generic return type.
 */
package com.brivirel.logomaker.androidApp.editor.tools.selection.adapter.color

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.brivirel.logomaker.androidApp.diffAdapter.BaseDiffViewHolder
import com.brivirel.logomaker.androidApp.diffAdapter.DiffItem
import com.brivirel.logomaker.androidApp.diffAdapter.LayoutViewTypeDelegate

class ColorViewHolderFactory(
    private val clickListener: (Int) -> Unit
) : LayoutViewTypeDelegate(layoutResId = getLayoutId()) {

    override fun createViewHolder(context: Context, parent: ViewGroup?): BaseDiffViewHolder<out DiffItem, Any> =
        ColorViewHolder(inflateView(context, parent), clickListener) as BaseDiffViewHolder<out DiffItem, Any>

    companion object {
        // This lives in the companion because a supertype constructor argument cannot use instance
        // members.
        @LayoutRes
        fun getLayoutId(): Int = com.brivirel.logomaker.androidApp.editor.LayoutRes.colorItem
    }

}
