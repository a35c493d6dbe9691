/*
 * Backs a RecyclerView of local images: each row inflates the list_item layout, and binding hands
 * the holder the shared RequestManager, the image and the click callback, so loading and clicks
 * happen in ImageViewHolder. The item list is fixed at construction, and the item count is always
 * its size.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.images.list

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class ImageListAdapter(
    private val requestManager: RequestManager,
    private val items: List<LocalImage>,
    private val cornerRadius: Float,
    private val onImageClick: (LocalImage) -> Unit,

    ) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Built once and passed to every holder, so all thumbnails are center-cropped the same way.
     */
    private val requestOptions = RequestOptions()
        .transform(MultiTransformation<Bitmap>(CenterCrop()))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        items[position].let { image ->
            holder.bind(requestManager, image, onImageClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder = ImageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false),
        requestOptions,
        cornerRadius
    )

    override fun getItemCount(): Int = items.size


}
