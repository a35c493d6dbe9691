/*
 * Holds a Rect, a rotation in radians, and two separate flip flags.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class Transform(
    val rect: Rect,
    val rotationRadians: Double,
    val isFlippedHorizontally: Boolean,
    val isFlippedVertically: Boolean
)
