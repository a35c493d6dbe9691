/*
 * Wraps the text align panel, a LinearLayoutCompat with three ImageViews for left, centre and
 * right alignment. bind fetches them in that order with requireChild. A missing view throws
 * NullPointerException naming the first absent id, and a view of another class throws
 * ClassCastException.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentTextAlignBinding private constructor(private val rootView: androidx.appcompat.widget.LinearLayoutCompat, val alignLeftImageView: ImageView, val alignCenterImageView: ImageView, val alignRightImageView: ImageView) : ViewBinding {
    override fun getRoot(): androidx.appcompat.widget.LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTextAlignBinding = FragmentTextAlignBinding(
            view as androidx.appcompat.widget.LinearLayoutCompat,
            view.requireChild(R.id.alignLeftImageView),
            view.requireChild(R.id.alignCenterImageView),
            view.requireChild(R.id.alignRightImageView)
        )
    }
}
