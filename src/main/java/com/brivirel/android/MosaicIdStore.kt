/*
 * Returns a per-install identifier kept in private preferences. On the first request it creates
 * the identifier from the device's ANDROID_ID, or from a random UUID when ANDROID_ID cannot be
 * read.
 */
package com.brivirel.android

import android.content.SharedPreferences
import android.provider.Settings
import timber.log.Timber
import java.util.UUID

object MosaicIdStore {

    private val preferencesLazy = lazy(PreferencesProvider)

    private val preferences: SharedPreferences by preferencesLazy

    /**
     * Synchronized so that concurrent first calls cannot each create and store a different ID.
     * Later calls just return the stored value.
     */
    @Synchronized
    fun getMosaicId(): String {
        val mosaicId = preferences.getString("mosaic_id", null)
        if (mosaicId != null) {
            return mosaicId
        }
        Timber.i("Mosaic id initialization")
        var androidId: String? = null
        try {
            androidId = Settings.Secure.getString(AppContextHolder.requireApplication().contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            Timber.e(e, "Error during android id retrieving")
        }
        if (androidId == null) {
            Timber.i("Android id is null - generating random id")
            androidId = UUID.randomUUID().toString()
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the next call already sees this ID.
        preferences.edit().putString("mosaic_id", androidId).apply()
        Timber.i("Mosaic id initialized: $androidId")
        return androidId
    }
}
