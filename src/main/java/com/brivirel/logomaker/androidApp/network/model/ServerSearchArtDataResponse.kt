/*
 * Pairs an integer error field with a ServerSearchArtData decoded from the JSON key "data".
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerSearchArtDataResponse(
    val error: Int,
    @SerialName("data")
    val artData: ServerSearchArtData
)
