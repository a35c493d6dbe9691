/*
 * Wraps the shapes panel, whose root is a RecyclerView, and fetches shapesRecyclerView through
 * requireChild, which returns the root when the root carries that id, so both fields then hold the
 * same list.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentShapesBinding private constructor(private val rootView: RecyclerView, val shapesRecyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentShapesBinding = FragmentShapesBinding(
            view as RecyclerView,
            view.requireChild(R.id.shapesRecyclerView)
        )
    }
}
