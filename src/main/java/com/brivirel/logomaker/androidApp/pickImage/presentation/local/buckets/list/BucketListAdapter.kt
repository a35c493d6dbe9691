/*
 * Turns a fixed list of PreviewBucket items into RecyclerView cells. The adapter builds one
 * RequestOptions with the crop and rounded-corner transform when it is made, and hands it to every
 * BucketViewHolder it creates. Each bind passes the shared Glide RequestManager, the item at that
 * position and the click callback to the holder.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.local.buckets.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.logomaker.androidApp.pickImage.databinding.PickImageCellBinding
import com.brivirel.logomaker.androidApp.pickImage.domain.local.PreviewBucket
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BucketListAdapter(
    val requestManager: RequestManager,
    val items: List<PreviewBucket>,
    cornerRadius: Int,
    val onBucketClick: (PreviewBucket) -> Unit
) : RecyclerView.Adapter<BucketViewHolder>() {

    /**
     * CenterCrop runs first, so the cornerRadius rounding is cut on the cropped image rather than
     * on the source bitmap.
     */
    val requestOptions: RequestOptions =
        RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius)))

    override fun onBindViewHolder(
        holder: BucketViewHolder,
        position: Int
    ) {
        holder.bind(
            requestManager = requestManager,
            bucket = items[position],
            onBucketClick = onBucketClick
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BucketViewHolder {
        // With attachToRoot false, RecyclerView attaches the cell itself, and the parent is given
        // so the XML layout params apply.
        val binding = PickImageCellBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BucketViewHolder(binding, requestOptions)
    }

    override fun getItemCount(): Int = items.size

}
