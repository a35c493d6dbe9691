package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Represents rotation angle as Euler Z-Angle,
 * or Euler Yaw-Angle (Rotation about the z axis).
 *
 * The angle is written and read in radians.
 */
internal object EulerRotationZSerializer : KSerializer<EulerRotationZ> {
    /**
     * Encoded as a plain double, not as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EulerRotationZ", PrimitiveKind.DOUBLE)

    /**
     * Only radians are written, so a rotation built from degrees decodes radians-only and no
     * longer equals the original under data-class equality.
     */
    override fun serialize(encoder: Encoder, value: EulerRotationZ) {
        encoder.encodeDouble(value.radiansValue)
    }

    override fun deserialize(decoder: Decoder): EulerRotationZ = EulerRotationZ(radians = decoder.decodeDouble())
}
