package com.brivirel.logomaker.androidApp.pickImage.domain.local

/**
 * The images of one album, newest first, with the album's title.
 */
data class ImageBucket(
    val title: String,
    val images: List<LocalImage>
)
