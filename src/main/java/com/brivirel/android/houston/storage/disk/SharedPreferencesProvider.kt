/*
 * Supplies the app-private "houston" SharedPreferences as a function object, usable directly as a
 * lazy initializer.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesProvider(
    private val context: Context
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("houston", Context.MODE_PRIVATE)
    }
}
