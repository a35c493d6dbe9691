/*
 * Wraps the expanded colour panel, a LinearLayout holding two RecyclerViews, one for layer colours
 * and one for override colours. bind finds both with requireChild and sets nothing on them. Each
 * list's adapter and layout manager are left to the code that holds the binding.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentExpandedColorBinding private constructor(private val rootView: android.widget.LinearLayout, val layerColorsRecyclerView: RecyclerView, val overrideColorsRecyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentExpandedColorBinding = FragmentExpandedColorBinding(
            view as android.widget.LinearLayout,
            view.requireChild(R.id.layerColorsRecyclerView),
            view.requireChild(R.id.overrideColorsRecyclerView)
        )
    }
}
