/*
 * Wraps a single ServerArtData, which is read from the JSON key "entity".
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerSearchArtData(@SerialName("entity") val artData: ServerArtData)
