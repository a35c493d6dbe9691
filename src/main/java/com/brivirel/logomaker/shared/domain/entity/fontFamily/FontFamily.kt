/*
 * Groups a family's style variants for serialization, with only the regular style required.
 */
package com.brivirel.logomaker.shared.domain.entity.fontFamily

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent bold or italic keys decode to null, and absent metadata to an empty Metadata.
 */
@Serializable
data class FontFamily(
    @SerialName("fontFamily") val name: String,
    val bold: Font? = null,
    val boldItalic: Font? = null,
    val italic: Font? = null,
    val regular: Font,
    @SerialName("fontFamilyMetadata") val metadata: Metadata = Metadata(),
)
