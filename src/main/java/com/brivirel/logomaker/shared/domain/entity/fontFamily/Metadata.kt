/*
 * Tags and a pro flag for a font family, both defaulting when absent.
 */
package com.brivirel.logomaker.shared.domain.entity.fontFamily

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val tags: List<String> = emptyList(),
    val isProFont: Boolean = false,
)
