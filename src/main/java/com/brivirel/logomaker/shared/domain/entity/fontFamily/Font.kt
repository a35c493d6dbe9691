package com.brivirel.logomaker.shared.domain.entity.fontFamily

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails if either key is absent.
 */
@Serializable
data class Font(
    val fontPath: String,
    val fontName: String,
)
