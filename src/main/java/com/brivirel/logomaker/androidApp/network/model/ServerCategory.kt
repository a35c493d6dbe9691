/*
 * Serializable category record whose fields lack defaults, so every JSON key must be present.
 */
package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerCategory(
    val id: Long,
    val name: String,
    val icon: String,
    val media: ServerCategoryMedia
)
