/*
 * Colour record for a content item: its original hex plus an optional overridden hex.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class ShapeColor(
    val id: Long,
    val contentTypeId: Long,
    val shapeColorContentType: ShapeKind,
    val originalColorHex: String,
    val overriddenColorHex: String?
)
