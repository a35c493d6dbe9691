package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

/**
 * Both lists are required keys, but an empty JSON array decodes to an empty list.
 */
@Serializable
data class ServerSearchData(
    val entities: List<ServerArtData>,
    val popular: List<ServerPopularTag>
)
