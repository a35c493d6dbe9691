package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents SVG-based content.
 *
 * @property id Unique identifier of the content
 * @property svg SVG content as a string
 * @property colors List of colors associated with the SVG
 */
data class DbContentTypeSVG(
    override val id: Long,
    val svg: String,
    val colors: List<DbShapeColor>
) : Content(id)
