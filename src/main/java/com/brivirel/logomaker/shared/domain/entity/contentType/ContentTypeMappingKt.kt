package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.Type

/**
 * The when has no else branch, so adding an ImageSource value fails to compile until it is given an
 * analytics Type here.
 */
fun ImageSource.toAnalyticsType(): Type = when (this) {
    ImageSource.Gallery -> Type.PhotoGallery
    ImageSource.PixabayImage -> Type.PhotoPixabay
    ImageSource.PixabayArtwork -> Type.ArtworkPixabay
}
