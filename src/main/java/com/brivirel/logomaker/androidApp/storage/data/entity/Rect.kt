/*
 * Rectangle given by its four edge coordinates as doubles.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class Rect(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
)
