/*
 * Gson helpers that turn JSON into string maps and back, plus a map insert that skips null values.
 */
package com.brivirel.bigfoot.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

internal fun String.fromJsonToMap(): Map<String, String> {
    val mapType = object : TypeToken<Map<String, String>>() {}.type
    // Unlike fromJsonToListOfMaps, parse errors propagate to the caller here.
    return Gson().fromJson<Map<String, String>>(this, mapType)
}

internal fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    value?.let { this[key] = it }
}

internal fun List<String>.listToJson(): String{
    val listType = object : TypeToken<List<String>>() {}.type
    return Gson().toJson(this, listType)
}

internal fun Map<String, String>.mapToJson(): String {
    val mapType = object : TypeToken<Map<String, String>>() {}.type
    // serializeNulls keeps null-valued entries as JSON nulls rather than dropping them.
    return GsonBuilder().serializeNulls().create().toJson(this, mapType)
}
