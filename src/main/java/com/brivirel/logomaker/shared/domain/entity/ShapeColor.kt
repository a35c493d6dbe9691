package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * dbId is not serialized, so a decoded instance always has dbId 0.
 */
@Serializable
data class ShapeColor(
    @Serializable(with = ColorSerializer::class) val originalColor: Color,
    @Serializable(with = ColorSerializer::class) val overriddenColor: Color?,
    @Transient val dbId: Long = 0
) {
    fun resolveColor(): Color {
        return overriddenColor ?: originalColor
    }

    /** The colour shown: the override when set, else the original. */
    val color: Color get() = resolveColor()

    /** Identity of the colour slot in its layer: the colour the artwork was drawn with. */
    val colorKey: Color get() = originalColor
    val id: Color get() = originalColor
    val colorCode: Color get() = originalColor
    val baseColor: Color get() = originalColor

    /** The same slot showing [color]. */
    fun copy(color: Color): ShapeColor = copy(overriddenColor = color)
}
