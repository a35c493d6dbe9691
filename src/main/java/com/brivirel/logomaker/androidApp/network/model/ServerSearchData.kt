/*
 * Holds search results: ServerArtData items from "entities" and ServerPopularTag items from
 * "popular".
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerSearchData(
    @SerialName("entities")
    val templates: List<ServerArtData>,
    @SerialName("popular")
    val tags: List<ServerPopularTag>
)
