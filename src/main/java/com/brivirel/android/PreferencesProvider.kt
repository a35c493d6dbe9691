/*
 * Opens the private SharedPreferences file that holds the mosaic ID the first time the lazy holder
 * needs it.
 */
package com.brivirel.android

import android.content.Context
import android.content.SharedPreferences

internal object PreferencesProvider : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        return AppContextHolder.requireApplication().getSharedPreferences("mosaic_id_storage", Context.MODE_PRIVATE)
    }
}
