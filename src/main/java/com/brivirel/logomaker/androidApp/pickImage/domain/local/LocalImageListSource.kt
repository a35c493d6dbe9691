/*
 * Contract for a suspending load of every PreviewBucket, returned as a list.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.local

interface LocalImageListSource {
    /**
     * Yields the list of preview buckets.
     */
    suspend fun loadImageList(): List<PreviewBucket>
}
