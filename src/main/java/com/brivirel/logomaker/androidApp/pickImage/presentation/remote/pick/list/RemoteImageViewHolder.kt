/*
 * Shows one remote image in a list cell with its author caption. bind sets the caption and click
 * handler at once, but requests the image only at the cell's next layout, using the crop options
 * shared by the adapter.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class RemoteImageViewHolder(
    itemView: View,
    transformRequestOptions: RequestOptions
) : RecyclerView.ViewHolder(itemView) {

    init {
        // Cuts drawn content to the view's outline, so the image keeps the cell's shape.
        itemView.clipToOutline = true
    }

    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private val authorText: TextView = itemView.findViewById(R.id.author)
    private val requestOptions = transformRequestOptions

    fun bind(
        requestManager: RequestManager,
        image: RemoteImage,
        onImageClick: (RemoteImage) -> Unit
    ) {
        // Each bind adds a new listener, which removes itself on its first call, so each bind
        // triggers one load.
        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Load only once, after the first layout
                v.removeOnLayoutChangeListener(this)
                // Caches both source and transformed images on disk, fades in over 50 ms and
                // applies the adapter's crop.
                requestManager
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(50))
                    .apply(requestOptions)
                    .into(imageView)
            }
        })
        authorText.text = authorText.resources.getString(R.string.remote_images_author, image.author)
        // Replaces the listener from an earlier bind of this reused holder.
        imageView.setOnClickListener { onImageClick(image) }
    }

}
