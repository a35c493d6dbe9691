/*
 * JSON helpers built on Gson: parse text into a list of string maps, and serialize any object with
 * nulls written out.
 */
package com.brivirel.bigfoot.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

internal fun String.fromJsonToListOfMaps(): List<Map<String, String>>? {
    try {
        // Malformed JSON yields null instead of throwing.
        val listType = object : TypeToken<List<Map<String, String>>>() {}.type
        return Gson().fromJson<List<Map<String, String>>>(this, listType)
    } catch (e: Exception) {
        return null
    }
}

internal fun Any.toJson(): String =
        GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(this)
