/*
 * Wraps the text style panel, a LinearLayoutCompat with five ImageViews named only by position,
 * firstIcon to fifthIcon. The fields are found by id, not by place in the layout. Moving the icons
 * around in the layout therefore leaves each field on the same view.
 */
package com.brivirel.logomaker.androidApp.editor.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivirel.logo.maker.R

/** Binds the views of its tool layout, looked up by their R.id. */
class FragmentTextStyleBinding private constructor(private val rootView: androidx.appcompat.widget.LinearLayoutCompat, val firstIcon: ImageView, val secondIcon: ImageView, val thirdIcon: ImageView, val fourthIcon: ImageView, val fifthIcon: ImageView) : ViewBinding {
    override fun getRoot(): androidx.appcompat.widget.LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTextStyleBinding = FragmentTextStyleBinding(
            view as androidx.appcompat.widget.LinearLayoutCompat,
            view.requireChild(R.id.firstIcon),
            view.requireChild(R.id.secondIcon),
            view.requireChild(R.id.thirdIcon),
            view.requireChild(R.id.fourthIcon),
            view.requireChild(R.id.fifthIcon)
        )
    }
}
