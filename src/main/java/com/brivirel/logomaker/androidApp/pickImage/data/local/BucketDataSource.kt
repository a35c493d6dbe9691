/*
 * Serves one fixed bucket id as the selected image source by delegating to
 * MediaStoreImagesRepository.getBucket, which queries the gallery lazily on first use.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.local

import com.brivirel.logomaker.androidApp.pickImage.domain.local.ImageBucket
import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImageSource

class BucketDataSource(
    private val bucketId: Long,
    private val mediaStoreImagesRepository: MediaStoreImagesRepository
) : LocalImageSource {
    override suspend fun loadSelectedImage(): ImageBucket = mediaStoreImagesRepository.getBucket(bucketId)
}
