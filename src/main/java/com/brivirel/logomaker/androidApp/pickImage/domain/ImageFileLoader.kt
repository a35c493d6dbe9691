/*
 * Contract for loading one image file by path into a LocalImage, suspending while it runs.
 */
package com.brivirel.logomaker.androidApp.pickImage.domain

import com.brivirel.logomaker.androidApp.pickImage.domain.local.LocalImage

interface ImageFileLoader {
    /**
     * Loads the image at filePath and returns it as a LocalImage.
     */
    suspend fun loadImage(filePath: String): LocalImage
}
