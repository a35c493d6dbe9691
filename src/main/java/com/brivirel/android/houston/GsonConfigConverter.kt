/*
 * Turns a JSONObject into configClass by serializing it to text and deserializing it with a new
 * Gson instance.
 */
package com.brivirel.android.houston

import com.google.gson.Gson
import org.json.JSONObject

class GsonConfigConverter<T>(private val configClass: Class<T>) : JsonParser<T> {

    companion object;

    override fun parse(root: JSONObject): T =
        Gson().fromJson(root.toString(), configClass)
}
