package com.brivirel.logomaker.androidApp.network.model

import kotlinx.serialization.Serializable

/**
 * One template as the content API sends it. details holds the template's document JSON; the
 * preview and config fields are filled for onboarding templates.
 */
@Serializable
data class ServerArtData(
    val id: Long,
    val isFree: Boolean = false,
    val imageUrl: String = "",
    val tags: List<Long> = emptyList(),
    val details: String? = null,
    val config_file: String = "",
    val previewJpg: String = "",
    val previewSvg: String = ""
)
