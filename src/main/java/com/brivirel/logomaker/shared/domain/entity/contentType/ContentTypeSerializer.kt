/*
 * Converts the ContentType subclasses to and from JSON objects that carry a "type" discriminator.
 * Encoding goes through toJsonObject, which serializes the concrete subclass with its generated
 * serializer, and serialize then adds the name from typeName to that object. Decoding reads the
 * whole element, looks up "type" and decodes the same text again with the matching subclass
 * serializer. The strings in typeName and in the deserialize branches must therefore stay
 * identical.
 */
package com.brivirel.logomaker.shared.domain.entity.contentType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

class ContentTypeSerializer : KSerializer<ContentType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ContentType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ContentType {
        // With any decoder that is not a JsonDecoder, the input is never read and
        // ContentTypeSVG(0L, "") is returned.
        val jsonDecoder = decoder as? JsonDecoder ?: return ContentTypeSVG(0L, "")
        val jsonElement = jsonDecoder.decodeJsonElement()
        // getValue throws when a JSON object has no "type" key, while a non-object element or a
        // non-primitive value gives a null type and reaches the else branch.
        val type = (jsonElement as? JsonObject)?.getValue("type")?.let { (it as? JsonPrimitive)?.content }
        // The subclasses do not declare "type", so ignoreUnknownKeys lets the second decode skip
        // that key.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
        // For example, {"type":"Text","text":"Hi","fontSize":12} becomes ContentTypeText with
        // default values for all its other fields.
        return when (type) {
            "Image" -> json.decodeFromString(json.serializersModule.serializer<ContentTypeImage>(), jsonElement.toString())
            "SVG" -> json.decodeFromString(json.serializersModule.serializer<ContentTypeSVG>(), jsonElement.toString())
            "Shape" -> json.decodeFromString(json.serializersModule.serializer<ContentTypeShape>(), jsonElement.toString())
            "Text" -> json.decodeFromString(json.serializersModule.serializer<ContentTypeText>(), jsonElement.toString())
            else -> ContentTypeSVG(0L, "")
        }
    }

    /**
     * Returns the subclass fields as a JsonObject, or null when the encoded element is not an
     * object.
     */
    fun toJsonObject(type: ContentType): JsonObject? {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
        return when (type) {
            is ContentTypeImage -> json.encodeToJsonElement(json.serializersModule.serializer<String>(),
                "Image is not supported yet") as? JsonObject
            is ContentTypeSVG -> json.encodeToJsonElement(json.serializersModule.serializer<ContentTypeSVG>(), type) as? JsonObject
            is ContentTypeText -> json.encodeToJsonElement(json.serializersModule.serializer<ContentTypeText>(), type) as? JsonObject
            is ContentTypeShape -> json.encodeToJsonElement(json.serializersModule.serializer<ContentTypeShape>(), type) as? JsonObject
        }
    }

    /**
     * These names are the values that deserialize matches on.
     */
    fun typeName(type: ContentType): String {
        return when (type) {
            is ContentTypeImage -> "Image"
            is ContentTypeSVG -> "SVG"
            is ContentTypeShape -> "Shape"
            is ContentTypeText -> "Text"
        }
    }

    override fun serialize(encoder: Encoder, value: ContentType) {
        val json2JsonObject: JsonObject? = toJsonObject(value)
        // When toJsonObject returns null, nothing is written to the encoder.
        json2JsonObject?.let {
            val jsonEncoder = encoder as JsonEncoder
            // Adding "type" to the copied map replaces any existing key with that name.
            val newJsonObject = json2JsonObject.toMutableMap().apply {
                put("type", JsonPrimitive(typeName(value)))
            }
            jsonEncoder.encodeJsonElement(JsonObject(newJsonObject))
        }
    }
}
