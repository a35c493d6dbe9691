/*
 * Wraps the rotate panel, a FrameLayout with left and right images, a title, a RotationView and an
 * ObservableHorizontalScrollView. The class is internal, so only code in this module can bind or
 * hold it. bind fetches the five children in constructor order and reports the first missing id.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
internal class FragmentRotateBinding private constructor(private val rootView: android.widget.FrameLayout, val leftImage: ImageView, val rightImage: ImageView, val titleText: TextView, val rotationView: com.brivirel.logomaker.androidApp.editor.tools.rotate.RotationView, val scrollView: com.brivirel.logomaker.androidApp.editor.tools.rotate.ObservableHorizontalScrollView) : ViewBinding {
    override fun getRoot(): android.widget.FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentRotateBinding = FragmentRotateBinding(
            view as android.widget.FrameLayout,
            view.requireChild(R.id.leftImage),
            view.requireChild(R.id.rightImage),
            view.requireChild(R.id.titleText),
            view.requireChild(R.id.rotationView),
            view.requireChild(R.id.scrollView)
        )
    }
}
