/*
 * Lets Glide load a RemoteImage model as an InputStream. Each model becomes load data keyed by its
 * imageId, and the bytes come from an HTTP fetch of its previewUri, never its full uri.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache

import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class RemoteImageLoader : ModelLoader<RemoteImage, InputStream> {

    /**
     * width, height and options play no part in the key or the fetch, so all requested sizes of
     * one image share a source.
     */
    override fun buildLoadData(
        model: RemoteImage,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {

        // Cached by image id; the preview is fetched with a 2500 ms timeout
        return ModelLoader.LoadData(
            ObjectKey(model.imageId),
            HttpUrlFetcher(GlideUrl(model.previewUri), 2500)
        )
    }

    /**
     * Every RemoteImage is claimed by this loader.
     */
    override fun handles(model: RemoteImage): Boolean = true

}
