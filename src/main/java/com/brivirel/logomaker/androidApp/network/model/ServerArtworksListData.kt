/*
 * Decodes an object whose entities array holds ServerArtData templates; entities is required.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerArtworksListData(val entities: List<ServerArtData>)
