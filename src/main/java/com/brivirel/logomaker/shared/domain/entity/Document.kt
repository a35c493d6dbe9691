/*
 * Describes a saved design, with its name, size, layers and background, and decodes one from JSON
 * text.
 */
package com.brivirel.logomaker.shared.domain.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class Document(
    @Transient val dbId: Long = 0L,
    val name: String,
    val size: Size,
    val layers: List<Layer> = emptyList(),
    val backgroundColor: Color = Color("#FFFFFF"),
){
    companion object{
        /**
         * Builds a lenient decoder on each call that skips unknown keys; dbId is never read, so it
         * stays 0.
         */
        fun fromJson(json: String): Document{
            return Json {
                ignoreUnknownKeys = true
                isLenient = true
            }.decodeFromString<Document>(json)
        }
    }
}
