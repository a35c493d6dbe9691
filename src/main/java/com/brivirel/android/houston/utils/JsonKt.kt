/*
 * Reads JSONObject keys and checks deep structural equality of org.json trees. The two equality
 * functions call each other: nested objects and arrays are compared by content, and all other
 * values by equals.
 */
package com.brivirel.android.houston.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun JSONObject.toStringArray(): Array<String> {
    return keySet().toTypedArray()
}

internal fun JSONObject.keySet(): Set<String> {
    // A LinkedHashSet keeps the order of keys(), so toStringArray returns the keys in that order.
    val keySet = LinkedHashSet<String>()
    for (key in keys()) {
        keySet.add(key)
    }
    return keySet
}

@Throws(JSONException::class)
internal fun JSONArray.jsonArrayEquals(other: Any?): Boolean {
    if (other !is JSONArray) return false
    val size = this.length()
    if (size != other.length()) return false
    // Arrays compare element by element in order, so [1,2] and [2,1] differ.
    if (size > 0) {
        repeat(size) { i ->
            val value = this.get(i)
            val otherValue = other.get(i)
            if (value is JSONObject) {
                if (!value.jsonObjectEquals(otherValue)) return false
            } else if (value is JSONArray) {
                if (!value.jsonArrayEquals(otherValue)) return false
            } else if (value != otherValue) {
                return false
            }
        }
    }
    return true
}

internal fun JSONObject.jsonObjectEquals(other: Any?): Boolean {
    if (other !is JSONObject) return false
    val keySet = keySet()
    // Set equality ignores key order, so {a:1,b:2} equals {b:2,a:1}.
    if (keySet != other.keySet()) return false
    keySet.forEach { key ->
        val value = get(key)
        val otherValue = other.get(key)
        if (value is JSONObject) {
            if (!value.jsonObjectEquals(otherValue)) return false
        } else if (value is JSONArray) {
            if (!value.jsonArrayEquals(otherValue)) return false
        } else if (value != otherValue) {
            return false
        }
    }
    return true
}
