/*
 * Inflates or binds one row of the layer list, a LinearLayout with drop, layer and drag
 * ImageViews.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class ItemLayerBinding private constructor(private val rootView: android.widget.LinearLayout, val dropImageView: ImageView, val layerImageView: ImageView, val dragImageView: ImageView) : ViewBinding {
    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        /**
         * inflate always inflates with attachToParent false, so parent only supplies layout
         * params, then adds the row itself when asked and parent is not null; the row is added
         * before bind checks its children.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLayerBinding =
            bind(inflater.inflate(R.layout.item_layer, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(view: View): ItemLayerBinding = ItemLayerBinding(
            view as android.widget.LinearLayout,
            view.requireChild(R.id.dropImageView),
            view.requireChild(R.id.layerImageView),
            view.requireChild(R.id.dragImageView)
        )
    }
}
