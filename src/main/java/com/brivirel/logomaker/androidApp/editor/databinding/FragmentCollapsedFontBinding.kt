/*
 * Wraps an inflated collapsed-font panel whose root must be a FrameLayout, exposing its font
 * RecyclerView and header ImageView. bind casts the root and fetches each child through
 * requireChild. A missing child throws NullPointerException naming its id, and a root of another
 * class throws ClassCastException.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentCollapsedFontBinding private constructor(private val rootView: android.widget.FrameLayout, val fontsRecyclerView: RecyclerView, val headerImage: ImageView) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentCollapsedFontBinding = FragmentCollapsedFontBinding(
            view as android.widget.FrameLayout,
            view.requireChild(R.id.fontsRecyclerView),
            view.requireChild(R.id.headerImage)
        )
    }
}
