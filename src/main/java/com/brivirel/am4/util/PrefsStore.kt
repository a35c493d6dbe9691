/*
 * Wraps one private SharedPreferences file, opened lazily from the application on first access.
 * Every write goes through apply, so it is committed asynchronously.
 */
package com.brivirel.am4.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContextHolder

internal class PrefsStore(name: String) {

    val prefs: SharedPreferences by lazy {
        AppContextHolder.requireApplication()
            .getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    val allAsStrings: Map<String, String>
        get() {
            val map = LinkedHashMap<String, String>()
            for ((key, value) in prefs.all) {
                // Every stored type is stringified, e.g. an Int 5 becomes "5" and a string set
                // becomes its toString form.
                map[key] = value.toString()
            }
            return map
        }

    /**
     * Groups several edits into a single apply.
     */
    inline fun edit(action: SharedPreferences.Editor.() -> Unit) {
        val editor = prefs.edit()
        action(editor)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putAll(properties: Map<String, String>) {
        val editor = prefs.edit()
        for (p in properties) {
            editor.putString(p.key, p.value).apply()
        }
        editor.apply()
    }

    fun getString(key: String, value: String? = null): String? = prefs.getString(key, value)
}
