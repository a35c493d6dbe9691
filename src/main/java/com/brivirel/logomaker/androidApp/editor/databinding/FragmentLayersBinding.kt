/*
 * Wraps the layers panel, a LinearLayout with a hint TextView, the layer RecyclerView and a
 * ViewStub placeholder.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentLayersBinding private constructor(private val rootView: android.widget.LinearLayout, val layersHintTextView: TextView, val itemList: RecyclerView, val placeholderStub: android.view.ViewStub) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    /**
     * bind must run before placeholderStub is inflated, since inflating a ViewStub removes it from
     * the tree and a later lookup of its id would throw.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentLayersBinding = FragmentLayersBinding(
            view as android.widget.LinearLayout,
            view.requireChild(R.id.layersHintTextView),
            view.requireChild(R.id.itemList),
            view.requireChild(R.id.placeholderStub)
        )
    }
}
