/*
 * Hands Glide a new stateless RemoteImageLoader whenever it builds one for RemoteImage models, so
 * teardown has nothing to release.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.previewCache

import com.brivirel.logomaker.androidApp.pickImage.domain.remote.RemoteImage
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class RemoteImageLoaderFactory : ModelLoaderFactory<RemoteImage, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<RemoteImage, InputStream> {
        return RemoteImageLoader()
    }

    override fun teardown() {}

}
