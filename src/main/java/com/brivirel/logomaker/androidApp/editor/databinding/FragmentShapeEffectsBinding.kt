/*
 * Wraps the shape effects chooser, a LinearLayoutCompat with four image options: none, stroke,
 * shadow and glow. It matches FragmentEffectsBinding except that no outlineImageView is looked up,
 * so a layout without that view still binds. A missing option throws NullPointerException naming
 * its id.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentShapeEffectsBinding private constructor(private val rootView: androidx.appcompat.widget.LinearLayoutCompat, val noneImageView: ImageView, val strokeImageView: ImageView, val shadowImageView: ImageView, val glowImageView: ImageView) : ViewBinding {
    override fun getRoot(): androidx.appcompat.widget.LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentShapeEffectsBinding = FragmentShapeEffectsBinding(
            view as androidx.appcompat.widget.LinearLayoutCompat,
            view.requireChild(R.id.noneImageView),
            view.requireChild(R.id.strokeImageView),
            view.requireChild(R.id.shadowImageView),
            view.requireChild(R.id.glowImageView)
        )
    }
}
