/*
 * Loads and saves Houston responses on the device. A response comes from the JSON asset at the
 * configured path, or from stored preferences through HoustonSettings. When the stored config JSON
 * is missing, it falls back to legacy attribution JSON. Saving keeps only the track id and the raw
 * config string, which are the two entries fromCache reads back.
 */
package com.brivirel.android.houston.storage.disk

import android.content.Context
import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.utils.readAsString

class DiskHoustonStorage internal constructor(
    private val appContext: Context,
    private val config: HoustonConfig
) {

    private val settings = HoustonSettings(appContext)

    /**
     * The caller supplies the track id, because the asset JSON holds only the general config.
     */
    suspend fun fromAssets(trackId: String): HoustonResponse {
        val rawJson = appContext.assets.readAsString(config.configAssetsPath)
        return HoustonResponse.parseGeneralConfig(trackId, rawJson, this)
    }

    /**
     * A missing track id returns null even if config JSON is stored. The legacy fallback is
     * reached only when a track id exists but no config JSON does.
     */
    suspend fun fromCache(): HoustonResponse? {
        val trackId = settings.getLdTrackId() ?: return null
        val rawJson = settings.getConfigJson()
        return if (rawJson == null) {
            // Couldn't read general configuration. Try to read legacy attribution data.
            fromCachedLegacyAttribution()
        } else {
            HoustonResponse.parse(trackId, rawJson, this)
        }
    }

    /**
     * Needs no stored track id and returns null when no attribution JSON is stored.
     */
    suspend fun fromCachedLegacyAttribution(): HoustonResponse? {
        val rawJson = settings.getAttributionJson() ?: return null
        return HoustonResponse.parseConfig(rawJson, this)
    }

    /**
     * Writes two separate preference edits, track id first, then config.
     */
    suspend fun toCache(houstonResponse: HoustonResponse) {
        settings.setLdTrackId(houstonResponse.ldTrackId)
        settings.setConfigJson(houstonResponse.getRawConfigAsString())
    }

    suspend fun getLdTrackId(): String? = settings.getLdTrackId()

    /**
     * Not suspending, so the preferences read runs on the caller's thread.
     */
    fun getRegion(): String? = settings.getRegion()

    suspend fun setRegion(region: String) = settings.setRegion(region)

}
