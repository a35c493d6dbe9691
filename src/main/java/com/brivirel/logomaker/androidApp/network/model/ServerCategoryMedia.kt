/*
 * Holds two counts decoded from JSON; the key "templates" fills primaryCount and "artworks" fills
 * secondaryCount.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerCategoryMedia(
    @SerialName("templates") val primaryCount: Int,
    @SerialName("artworks") val secondaryCount: Int
)
