/*
 * Places an element by its rect, Z rotation and flip flags, with the rotation serialized as a
 * single radian double.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class Transform(
    val rect: Rect,
    @Serializable(with = EulerRotationZSerializer::class)
    val rotation: EulerRotationZ,
    val isFlippedHorizontally: Boolean = false,
    val isFlippedVertically: Boolean = false
)
