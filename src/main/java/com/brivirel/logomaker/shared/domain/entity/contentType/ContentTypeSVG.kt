/*
 * Holds SVG content as raw markup text plus its shape colors, as a serializable subtype of the
 * sealed base.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input without dbId or colors keys decodes to 0 and an empty list.
 */
@Serializable
data class ContentTypeSVG(
    @SerialName("dbId")
    override val dbId: Long = 0,

    val svg: String,
    val colors: List<ShapeColor> = emptyList()
) : ContentType()
