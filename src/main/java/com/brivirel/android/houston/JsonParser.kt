/*
 * Implementations build one T from a whole JSON root object.
 */
package com.brivirel.android.houston

import org.json.JSONObject

/**
 * Converts a JSON root object into the typed config value.
 */
interface JsonParser<T> {
    fun parse(root: JSONObject): T
}
