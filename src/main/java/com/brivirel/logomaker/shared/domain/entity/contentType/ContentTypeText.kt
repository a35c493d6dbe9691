/*
 * Holds a text element's content and styling. ColorSerializer writes the color under "fillColor".
 * textEffect is left out of JSON, so it comes back as NoEffect after decoding.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.shared.domain.entity.Color
import com.brivirel.logomaker.shared.domain.entity.ColorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only text and fontSize have no defaults, so decoding fails when either is missing.
 */
@Serializable
data class ContentTypeText(
    @SerialName("dbId") override val dbId: Long = 0L,
    val text: String,
    val fontSize: Float,
    val fontName: String = "",
    val letterSpacing: Float = 0.0F,
    val lineSpacing: Float = 0.0F,
    @Serializable(ColorSerializer::class) @SerialName("fillColor") val color: Color = Color("#000000"),
    val alignment: TextAlignment = TextAlignment.CENTER,
    val textStyles: List<TextStyles> = emptyList(),
    @Transient val textEffect: TextEffect = TextEffect.NoEffect
) : ContentType()
