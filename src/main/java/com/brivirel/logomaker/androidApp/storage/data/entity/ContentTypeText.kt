/*
 * Text content with a font size, an optional font, spacing, colour and alignment, a list of
 * styles, and a linked effect given by its type and id.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class ContentTypeText(
    override val id: Long,
    val text: String,
    val fontSize: Float,
    val fontName: String?,
    val letterSpacing: Float?,
    val lineSpacing: Float?,
    val colorHex: String?,
    val alignment: TextAlignment2?,
    val textStyles: List<TextStyles>,
    val textEffectType: ShapeEffectType,
    val textEffectId: Long
) : ContentType2(id)
