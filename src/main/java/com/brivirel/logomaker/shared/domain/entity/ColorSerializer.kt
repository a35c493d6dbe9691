/*
 * Stores a Color as a single string, its hex text, when both encoding and decoding.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "Color",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): Color {
        // The channels are parsed as the Color is built, so text that isn't valid hex makes the
        // decode throw.
        return Color(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Color) {
        encoder.encodeString(value.hex)
    }
}
