/*
 * Serializable response envelope whose data field has no default, so decoding fails when it is
 * absent.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerArtworksListResponse(
    val error: Int,
    val data: ServerArtworksListData
)
