/*
 * Serializable category list with a Long timestamp; both fields must be present when decoding.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerCategoriesListData(
    val entities: List<ServerCategory>,
    val timestamp: Long
)
