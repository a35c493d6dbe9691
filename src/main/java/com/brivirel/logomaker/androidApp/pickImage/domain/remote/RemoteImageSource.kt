package com.brivirel.logomaker.androidApp.pickImage.domain.remote

/**
 * The result of a Pixabay list call: a page of images or the error that stopped it.
 */
sealed class RemoteImageSource

data class ImageList(val images: List<RemoteImage>) : RemoteImageSource()

data class ImagesError(val error: Throwable) : RemoteImageSource()
