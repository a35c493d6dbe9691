/*
 * Reads every entry from a private preferences file and exposes it as a map of strings, guarding
 * reads with a shared lock.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import com.brivirel.android.AppContextHolder

/**
 * Store for custom properties.
 *
 */
internal class CustomPropsStore {

    val sharedPreferences by lazy {
        AppContextHolder.getApplication()
            .getSharedPreferences("platforms_st_customprop", Context.MODE_PRIVATE)
    }

    val lock = Any()

    /**
     * Returns custom properties
     *
     * @return custom properties map
     */
    val properties: Map<String, String>
        get() {
            val props = HashMap<String, String>()
            synchronized(lock) {
                // Copies into a fresh map under the lock so callers get a snapshot; non-string
                // values become their toString, so Int 3 becomes "3".
                for ((key, value) in sharedPreferences.all) {
                    props[key] = value.toString()
                }
            }
            return props
        }
}
