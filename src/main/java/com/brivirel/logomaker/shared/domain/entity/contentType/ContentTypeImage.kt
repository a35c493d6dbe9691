/*
 * Holds image content as a URL plus its image source, and serializes dbId, which the base class
 * marks transient.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentTypeImage(
    @SerialName("dbId")
    override val dbId: Long = 0,
    val url: String,
    val imageSource: ImageSource
) : ContentType()
