package com.brivirel.logomaker.shared.domain.entity.contentType

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Sealed so kotlinx.serialization encodes subclasses polymorphically; base dbId is transient, each
 * subclass re-declares it.
 */
@Serializable
sealed class ContentType(
    // Database id, not serialized at this level
    @Transient
    open val dbId: Long = 0
)
