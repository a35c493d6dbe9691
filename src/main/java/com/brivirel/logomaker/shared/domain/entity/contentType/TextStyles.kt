/*
 * Styles a text item may combine, serialized by their constant names.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import kotlinx.serialization.Serializable

@Serializable
enum class TextStyles {
    CAPITALIZED, UNDERLINED, STRIKETHROUGH
}
