/*
 * Holds one image search result decoded from JSON: its id, two image URLs, pixel size and user
 * name.
 */
package com.brivirel.logomaker.androidApp.pickImage.data.remote.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class Hit(
    val id: Long,
    val largeImageURL: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val webformatURL: String,
    val user: String
)
