/*
 * Describes one placed element of a design: its transform, its content and its opacity.
 */
package com.brivirel.logomaker.shared.domain.entity

import com.brivirel.logomaker.shared.domain.UuidGenerator
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentType
import com.brivirel.logomaker.shared.domain.entity.contentType.ContentTypeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Neither id field is serialized, so each decoded layer gets a newly generated id and a dbId of 0.
 */
@Serializable
data class Layer(
    @Transient val id: String = UuidGenerator.generate(),
    @Transient val dbId: Long = 0L,
    val transform: Transform,
    @Serializable(with = ContentTypeSerializer::class) val content: ContentType,
    val opacity: Float = 1.0f
) {
    companion object
}
