/*
 * Contract for suspending until the selected bucket's images are available.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain.local

interface LocalImageSource {
    /**
     * The result is the selected ImageBucket.
     */
    suspend fun loadSelectedImage(): ImageBucket
}
