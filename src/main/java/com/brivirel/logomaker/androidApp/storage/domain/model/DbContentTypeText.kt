package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents text content within a [DbLayer].
 *
 * @property id Unique identifier of the content
 * @property text Text string
 * @property fontSize Font size
 * @property fontName Font name
 * @property letterSpacing Spacing between letters
 * @property lineSpacing Spacing between lines
 * @property colorHex Text color in HEX format
 * @property alignment Text alignment
 * @property textStyles List of text style options
 * @property textEffect Effect applied to text (shadow, glow, outline, stroke, none)
 */
data class DbContentTypeText(
    override val id: Long,
    val text: String,
    val fontSize: Float,
    val fontName: String?,
    val letterSpacing: Float?,
    val lineSpacing: Float?,
    val colorHex: String?,
    val alignment: TextAlignmentOption?,
    val textStyles: List<TextStyleOption>,
    val textEffect: TextEffect,
) : Content(id)
