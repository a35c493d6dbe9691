/*
 * Holds one image cell. The image view is clipped to a rounded outline once, when the holder is
 * created. Each bind waits for the next layout pass before asking Glide to load the image URI with
 * the adapter's center-crop options, and it wires the click to report that image.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.images.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.base.RoundedOutlineProvider
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class ImageViewHolder(
    itemView: View,
    private val transformRequestOptions: RequestOptions,
    cornerRadius: Float
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Clipping to the outline makes the corners of the loaded bitmap follow the given radius.
     */
    private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image).apply {
        outlineProvider = RoundedOutlineProvider(cornerRadius)
        clipToOutline = true
    }

    /**
     * Loads the image once the item view has been laid out.
     */
    @SuppressLint("CheckResult")
    fun bind(
        requestManager: RequestManager,
        image: LocalImage,
        onImageClick: (LocalImage) -> Unit
    ) {
        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Because the listener removes itself first, the load runs for one layout pass
                // only and not on every later size change.
                view.removeOnLayoutChangeListener(this)
                requestManager
                    .load(image.uri)
                    .apply(transformRequestOptions)
                    .into(imageView)
            }
        })
        // Replacing the listener on each bind keeps a recycled cell reporting its current image.
        imageView.setOnClickListener { view -> onImageClick(image) }
    }
}
