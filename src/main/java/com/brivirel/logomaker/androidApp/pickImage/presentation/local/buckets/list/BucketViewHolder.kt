/*
 * Fills one bucket cell by loading the preview URI into the icon with the adapter's shared
 * transform options, showing the bucket name as the title and reporting a click with the bucket it
 * shows.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets.list

import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.pickImage.databinding.PickImageCellBinding
import com.brivirel.logomaker.androidApp.pickImage.domain.local.PreviewBucket
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

class BucketViewHolder(
    val binding: PickImageCellBinding,
    val transformRequestOptions: RequestOptions
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        requestManager: RequestManager,
        bucket: PreviewBucket,
        onBucketClick: (PreviewBucket) -> Unit
    ) {
        requestManager.load(bucket.previewUri)
            .apply(transformRequestOptions)
            .into(binding.icon)
        binding.title.text = bucket.name
        // Set again on every bind, so a recycled view reports the bucket it now shows, not one it
        // held before.
        itemView.setOnClickListener { onBucketClick(bucket) }
    }

}
