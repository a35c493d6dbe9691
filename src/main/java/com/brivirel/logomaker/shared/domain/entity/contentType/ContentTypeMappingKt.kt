package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.events.Type

/**
 * The when has no else branch, so adding a ContentType value fails to compile until it is given an
 * analytics Type here.
 */
fun ContentType.toAnalyticsType(): Type = when (this) {
    ContentType.Gallery -> Type.PhotoGallery
    ContentType.PixabayImage -> Type.PhotoPixabay
    ContentType.PixabayArtwork -> Type.ArtworkPixabay
}
