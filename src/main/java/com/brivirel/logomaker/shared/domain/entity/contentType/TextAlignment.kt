/*
 * Horizontal text alignment, serialized by its constant name.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import kotlinx.serialization.Serializable

@Serializable
enum class TextAlignment {
    LEFT, CENTER, RIGHT
}
