/*
 * Wraps the expanded font panel, a LinearLayout with an included search box, a footer list, a
 * FrameLayout named for empty search results and the main font list. The search box is wrapped in
 * SearchLayoutBinding, which keeps only its root and checks nothing inside it. The other three
 * views go through requireChild in constructor order.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentExpandedFontBinding private constructor(private val rootView: LinearLayout, val searchLayout: SearchLayoutBinding, val footerList: RecyclerView, val noSearchResultsFrameLayout: FrameLayout, val listView: RecyclerView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The included search box; SearchLayout finds its own children. */
    class SearchLayoutBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentExpandedFontBinding = FragmentExpandedFontBinding(
            view as LinearLayout,
            SearchLayoutBinding(view.requireChild(R.id.searchLayout)),
            view.requireChild(R.id.footerList),
            view.requireChild(R.id.noSearchResultsFrameLayout),
            view.requireChild(R.id.listView)
        )
    }
}
