package com.brivirel.logomaker.androidApp.storage.domain.model

/**
 * Represents shape content.
 *
 * @property id Unique identifier of the content
 * @property svg SVG content as a string
 * @property colors List of colors associated with the SVG
 * @property effect shape effect
 */
data class DbContentTypeShape(
    override val id: Long,
    val svg: String,
    val colors: List<DbShapeColor>,
    val effect: ShapeEffect,
) : Content(id)
