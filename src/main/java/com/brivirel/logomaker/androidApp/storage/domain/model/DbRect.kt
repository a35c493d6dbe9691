/*
 * Holds the four edge coordinates of a rectangle as doubles.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model

data class DbRect(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
)
