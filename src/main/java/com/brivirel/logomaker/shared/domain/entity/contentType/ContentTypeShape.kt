package com.brivirel.logomaker.shared.domain.entity.contentType

import com.brivirel.logomaker.shared.domain.entity.ShapeColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Effect is not serialized, so encoding then decoding resets it to NoEffect; copy the effect
 * separately to keep it.
 */
@Serializable
data class ContentTypeShape(
    @SerialName("dbId")
    override val dbId: Long = 0,

    val svg: String,
    val colors: List<ShapeColor> = emptyList(),
    // Not serialized; decoded shapes get the default effect
    @Transient
    val effect: LayerEffect = LayerEffect.NoEffect
) : ContentType()
