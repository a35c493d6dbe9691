/*
 * Provides typed access to a private SharedPreferences file, which is created lazily on first use.
 * Every suspending accessor moves to Dispatchers.IO. Writes go through the core-ktx edit helper,
 * which applies changes asynchronously by default.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HoustonSettings(context: Context) {

    /**
     * The provider is passed as the lazy initializer, so getSharedPreferences runs once, on the
     * first getPreferences call, under lazy's default synchronized mode.
     */
    private val preferences = lazy(SharedPreferencesProvider(context))

    @VisibleForTesting
    fun getPreferences() = preferences.value

    suspend fun getLdTrackId(): String? = withContext(Dispatchers.IO) {
        getPreferences().getString(KEY_TRACK_ID, null)
    }

    suspend fun setLdTrackId(value: String) = withContext(Dispatchers.IO) {
        // Because edit applies rather than commits, the new value is visible in memory at once but
        // reaches disk later.
        getPreferences().edit { putString(KEY_TRACK_ID, value) }
    }

    suspend fun getAttributionJson(): String? = withContext(Dispatchers.IO) {
        getPreferences().getString(KEY_ATTRIBUTION, null)
    }

    suspend fun getConfigJson(): String? = withContext(Dispatchers.IO) {
        getPreferences().getString("config", null)
    }

    suspend fun setConfigJson(value: String) = withContext(Dispatchers.IO) {
        getPreferences().edit { putString("config", value) }
    }

    /**
     * Runs on the calling thread without switching to IO. It may also perform the first lazy
     * preferences load there.
     */
    fun getRegion(): String? = getPreferences().getString(KEY_REGION, null)

    suspend fun setRegion(regionCode: String) = withContext(Dispatchers.IO) {
        getPreferences().edit { putString(KEY_REGION, regionCode) }
    }

    companion object {
        private const val KEY_TRACK_ID = "ldtrackid"
        private const val KEY_ATTRIBUTION = "attr"

        private const val KEY_REGION = "region"
    }
}
