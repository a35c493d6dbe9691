/*
 * Tells a RecyclerView's DiffUtil which remote images are the same item and whether a matched item
 * has changed.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list

import androidx.recyclerview.widget.DiffUtil
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage

/**
 * Images are the same item when their Pixabay ids match.
 */
class RemoteImageDiffCallback : DiffUtil.ItemCallback<RemoteImage>() {
    override fun areItemsTheSame(oldItem: RemoteImage, newItem: RemoteImage) = oldItem.imageId == newItem.imageId

    /**
     * DiffUtil compares contents only for pairs that imageId has matched; a false result rebinds
     * that row.
     */
    override fun areContentsTheSame(oldItem: RemoteImage, newItem: RemoteImage) = oldItem == newItem
}
