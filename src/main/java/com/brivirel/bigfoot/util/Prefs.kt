/*
 * Wraps one named private SharedPreferences file, opened lazily on first use. Helpers read all
 * entries as strings, read one string, remove a key and write a batch of strings.
 */
package com.brivirel.bigfoot.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.bigfoot.AppHolder

internal class Prefs(name: String) {

    private val prefsLazy = lazy {
        AppHolder.app.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    val all2: Map<String, String>
        get() {
            val result = LinkedHashMap<String, String>()
            prefs.all.forEach {
                // Every stored value is converted with toString whatever its type, so numbers and
                // booleans come back as text.
                result[it.key] = it.value.toString()
            }
            return result
        }

    val prefs: SharedPreferences
        get() = prefsLazy.value

    fun getString2(key: String, default: String? = null): String? {
        return prefs.getString(key, default)
    }

    fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    fun putAll(properties: Map<String, String>) {
        val editor = prefs.edit()
        properties.forEach {
            editor.putString(it.key, it.value).apply()
        }
        editor.apply()
    }

}
