package com.brivirel.logomaker.androidApp.storage.data.entity

/**
 * Document size, embedded into the Document row as the width and height columns.
 */
data class Size2(
    val width: Double,
    val height: Double
)
