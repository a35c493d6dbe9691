/*
 * Holds request parameters both as a string map and as JSON text. Its Serializer gives Gson a real
 * JSON object rather than a map of strings. Values that parse as complete JSON become nested
 * elements, and strings inside them that hold an object or array are unwrapped in turn. Anything
 * else is kept as plain text, and key order is kept.
 */
package com.brivirel.bigfoot.remote.request

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.fromJsonToMap
import com.brivirel.bigfoot.util.mapToJson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import java.lang.reflect.Type
import java.util.LinkedHashMap

@Keep
internal class Parameters {

    /**
     * Both constructors set both fields, so params and raw describe the same data. Only params is
     * read by Serializer.
     */
    val params: Map<String, String>
    val raw: String

    constructor(params: String) {
        this.params = params.fromJsonToMap()
        this.raw = params
    }

    constructor(params: Map<String, String>) {
        this.params = params
        this.raw = params.mapToJson()
    }

    @Suppress("UNUSED")
    internal class Serializer : JsonSerializer<Parameters> {
        override fun serialize(
            src: Parameters?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // A null source gives a null element, and raw is never written.
            return src?.params
                ?.toJsonObject()
        }

        private fun Map<String, String?>.toJsonObject(): JsonObject {
            // The LinkedHashMap keeps the source key order when it is copied into the JsonObject.
            return LinkedHashMap<String, JsonElement>()
                .apply {
                    fillParsedParams(this@toJsonObject, this)
                }
                .toMap(JsonObject())
        }

        private fun <K, V> Map<out K, V>.toMap(destination: JsonObject): JsonObject {
            forEach { (key, value) ->
                destination.add(key as String, value as JsonElement?)
            }
            return destination
        }

        /**
         * Fill [parsedParams] map with parsed parameters from [sourceParams]
         */
        private fun fillParsedParams(
            sourceParams: Map<String, String?>,
            parsedParams: MutableMap<String, JsonElement>
        ) {
            sourceParams.forEach { entry ->
                val key = entry.key as? String ?: return@forEach
                // An object or array is transformed. A primitive result is dropped so that
                // parseString reads it again, turning "42" into the number 42. For "hello world"
                // the lenient reader stops after "hello", so parseComplete returns null and
                // parseString throws. Any exception here, even one from a nested string, falls
                // back to the raw text.
                val value = runCatching {
                    parseComplete(entry.value)
                        ?.let { if (it.isJsonPrimitive) null else transformElement(it) }
                        ?: JsonParser.parseString(entry.value)
                }.getOrNull()

                parsedParams[key] = value ?: JsonPrimitive(entry.value)
            }
        }

        private fun createJsonReader(json: String?): JsonReader {
            // Lenient mode accepts unquoted strings, single quotes and similar relaxed syntax.
            return JsonReader(StringReader(json))
                .apply { isLenient = true }
        }

        /**
         * Returns the parsed element only when the whole text was consumed, otherwise null.
         */
        private fun parseComplete(json: String?): JsonElement? {
            val reader = createJsonReader(json)
            val element = JsonParser.parseReader(reader)
            // Peeking after the parse shows whether text remains; only a fully consumed input
            // counts.
            return if (reader.peek() == JsonToken.END_DOCUMENT) element else null
        }

        private fun transformElement(element: JsonElement): JsonElement {
            return when {
                element.isJsonObject -> transformObject(element.asJsonObject)
                element.isJsonArray -> transformArray(element.asJsonArray)
                element.isJsonPrimitive -> parsePrimitive(element.asJsonPrimitive)
                else -> element
            }
        }

        private fun transformArray(array: JsonArray): JsonArray {
            return JsonArray().apply {
                array.forEach { add(transformElement(it)) }
            }
        }

        private fun parsePrimitive(primitive: JsonPrimitive): JsonElement {
            // A string holding an object or array is unwrapped recursively, so {"k":"[1,2]"}
            // becomes {"k":[1,2]}. A string holding a number, boolean or null stays the original
            // string, so "5" is not turned into 5.
            return if (primitive.isString) {
                parseComplete(primitive.asString)
                    ?.let {
                        when {
                            it.isJsonPrimitive || it.isJsonNull -> primitive
                            else -> transformElement(it)
                        }
                    } ?: primitive
            } else {
                primitive
            }
        }

        private fun transformObject(source: JsonObject): JsonObject {
            return JsonObject().apply {
                source.entrySet().forEach {
                    add(it.key, transformElement(it.value))
                }
            }
        }
    }
}
