package com.brivirel.logomaker.androidApp.storage.data.converter

import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles

class TextStylesConverter {

    /**
     * Joins style names with ", ", so [BOLD, ITALIC] becomes "BOLD, ITALIC", which deserialize
     * splits back.
     */
    fun serialize(textStyles: List<TextStyles>): String {
        return textStyles.joinToString(separator = ", ") { it.toString() }
    }

    /**
     * Blank input gives an empty list; an unknown name makes valueOf throw.
     */
    fun deserialize(data: String): List<TextStyles> {
        if (data.isBlank()) return emptyList()
        return data.split(", ").map { TextStyles.valueOf(it) }
    }

    companion object

}
