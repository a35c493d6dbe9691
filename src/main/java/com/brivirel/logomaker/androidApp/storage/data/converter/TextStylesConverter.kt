/*
 * Room converter that stores a list of text styles as one string joined by ", " and splits it back
 * into a list.
 */
package com.brivirel.logomaker.androidApp.storage.data.converter

import androidx.room.TypeConverter
import com.brivirel.logomaker.androidApp.storage.data.entity.TextStyles

class TextStylesConverter {

    @TypeConverter
    fun serialize(textStyles: List<TextStyles>): String {
        return textStyles.joinToString(separator = ", ") { it.toString() }
    }

    @TypeConverter
    fun deserialize(data: String): List<TextStyles> {
        if (data.isBlank()) return emptyList()
        // Each piece must be a name that TextStyles.valueOf accepts, or parsing fails.
        return data.split(", ").map { TextStyles.valueOf(it) }
    }

    companion object

}
