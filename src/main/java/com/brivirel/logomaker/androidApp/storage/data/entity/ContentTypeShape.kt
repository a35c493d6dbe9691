/*
 * Shape content: an SVG path, a non-uniform scaling flag and a linked effect given by its type and
 * id.
 */
package com.brivirel.logomaker.androidApp.storage.data.entity

data class ContentTypeShape(
    override val id: Long,
    val isNonUniformScalingSupported: Boolean,
    val svgFilePath: String,
    val shapeEffectType: TextEffectType,
    val shapeEffectId: Long
) : ContentType2(id)
