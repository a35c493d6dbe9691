/*
 * Holds a shape color's id, its original hex string and an optional overriding hex string.
 */
package com.brivirel.logomaker.androidApp.storage.domain.model

data class DbShapeColor(
    val id: Long,
    val originalColorHex: String,
    val overriddenColorHex: String?
)
