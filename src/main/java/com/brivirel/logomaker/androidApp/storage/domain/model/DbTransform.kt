/*
 * Combines a DbRect with a rotation in radians and two flip flags.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model

data class DbTransform(
    val rect: DbRect,
    val rotationRadians: Double,
    val isFlippedHorizontally: Boolean,
    val isFlippedVertically: Boolean
)
