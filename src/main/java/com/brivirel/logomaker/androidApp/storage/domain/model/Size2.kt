package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Canvas size of a stored document.
 */
data class Size2(
    val width: Double,
    val height: Double
)
