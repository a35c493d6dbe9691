package com.brivirel.logomaker.androidApp.pickImage.presentation.remote.pick.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.brivirel.logo.maker.R
import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers

class RemoteImagesAdapter(
    context: Context,
    private val requestManager: RequestManager,
    private val onImageClick: (RemoteImage) -> Unit
) : PagingDataAdapter<RemoteImage, RemoteImageViewHolder>(
    RemoteImageDiffCallback(),
    // The old and new results are compared on the main thread, where they are shown: a diff on a
    // worker could be cancelled by the next search, leaving the new list unannounced to the grid.
    workerDispatcher = Dispatchers.Main
) {

    private val inflater = LayoutInflater.from(context)

    /**
     * One options object is built per adapter and shared by all holders, so the crop is not
     * rebuilt per item.
     */
    private val requestOptions = RequestOptions()
        .transform(
            MultiTransformation(
                CenterCrop()
            )
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemoteImageViewHolder {
        return RemoteImageViewHolder(
            inflater.inflate(R.layout.item_remote_image, parent, false),
            requestOptions
        )
    }

    override fun onBindViewHolder(holder: RemoteImageViewHolder, position: Int) {
        // A null item here is skipped and the holder keeps whatever it showed before.
        getItem(position)?.let {
            holder.bind(requestManager, it, onImageClick)
        }
    }
}
