/*
 * SVG content, holding only an id and an SVG file path.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class ContentTypeSVG(
    override val id: Long,
    val svgFilePath: String
) : ContentType2(id)
