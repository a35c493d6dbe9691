package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents image content within a [DbLayer].
 *
 * @property id Unique identifier of the content
 * @property url URL of the image
 * @property imageSource Source of the image
 */
data class DbContentTypeImage(
    override val id: Long,
    val url: String,
    val imageSource: ImageOrigin,
) : Content(id)
