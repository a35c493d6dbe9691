/*
 * A delegate base that uses its layout resource id both as the view type key and as the layout to
 * inflate.
 */
package com.brivirel.logomaker.androidApp.diffAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LayoutViewTypeDelegate(val layoutResId: Int) : ViewTypeDelegate {

    override fun getItemType(): Int {
        return layoutResId
    }

    protected open fun inflateView(context: Context, parent: ViewGroup?): View {
        // attachToRoot is false, so RecyclerView attaches the view itself.
        return LayoutInflater.from(context).inflate(layoutResId, parent, false)
    }


}
