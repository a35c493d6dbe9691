/*
 * Wraps the layer tools panel, a FrameLayout around the single RecyclerView toolsRecycleView,
 * which bind finds with requireChild and reports by its id's name in a NullPointerException when
 * absent.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentLayerToolsBinding private constructor(private val rootView: android.widget.FrameLayout, val toolsRecycleView: RecyclerView) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentLayerToolsBinding = FragmentLayerToolsBinding(
            view as android.widget.FrameLayout,
            view.requireChild(R.id.toolsRecycleView)
        )
    }
}
