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
}
