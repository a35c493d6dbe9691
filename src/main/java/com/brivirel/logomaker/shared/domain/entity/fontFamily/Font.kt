/*
 * Holds one font file's path and name, read from JSON keys fontPath and fontName.
 */
package com.brivirel.logomaker.shared.domain.entity.fontFamily

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Font(
    @SerialName("fontPath") val path: String,
    @SerialName("fontName") val name: String,
)
