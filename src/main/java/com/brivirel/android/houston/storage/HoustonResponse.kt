package com.brivirel.android.houston.storage

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.targeting.Targeting
import com.brivirel.android.houston.utils.toStringArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * @param ldTrackId Current track id
 * @param rawConfig Config with nested "__targeting__" object
 * @param baseConfig Config without the "__targeting__" object
 * @param targeting Applied targeting config, or null if the config has no targeting
 */
data class HoustonResponse(
    val ldTrackId: String,
    val rawConfig: JSONObject,
    val baseConfig: JSONObject,
    val targeting: JSONObject?
) {

    suspend fun getRawConfigAsString() =
        withContext(Dispatchers.Default) { rawConfig.toString() }

    companion object {
        /**
         *
         * @param trackId Current trackId
         * @param rawConfig Config that may contain a nested "__targeting__" object
         * @param storage internal storage
         */
        private suspend fun formResponse(
            trackId: String,
            rawConfig: JSONObject,
            storage: DiskHoustonStorage
        ): HoustonResponse {
            // remove mutates rawConfig in place, so after this line it is the base config without
            // targeting. A missing key or a non-object value both take the no-targeting path.
            val targeting = rawConfig.remove("__targeting__") as? JSONObject
                // Targeting not found, success
                ?: return HoustonResponse(trackId, rawConfig, rawConfig, null)

            // Runs with the targeting object already stripped from rawConfig; a null result means
            // no target config applied.
            val targetingResult = Targeting.getTargetConfig(targeting, storage)

            // Put targeting back
            val withTargeting = JSONObject(rawConfig, rawConfig.toStringArray())
            // A fresh copy is needed because rawConfig stays without the key and becomes
            // baseConfig, while rawConfig of the response must keep the full original content.
            withTargeting.put("__targeting__", targeting)

            return HoustonResponse(
                trackId,
                withTargeting,
                rawConfig,
                targetingResult
            )
        }

        /**
         * Parses config with nested "__targeting__" object to [HoustonResponse]
         * @param trackId Current trackId
         * @param json Config json object
         * @param storage internal storage
         */
        suspend fun parse(
            trackId: String,
            json: String,
            storage: DiskHoustonStorage
        ): HoustonResponse {
            // JSON parsing and copying are CPU work, so they run off the caller's thread on the
            // Default dispatcher.
            return withContext(Dispatchers.Default) {
                formResponse(trackId, JSONObject(json), storage)
            }
        }

        /**
         * Parses config with nested "__targeting__" object to [HoustonResponse]
         * @param json json with keys "trackId" and "config"
         * @param storage internal storage
         */
        suspend fun parseConfig(json: String, storage: DiskHoustonStorage): HoustonResponse {
            return withContext(Dispatchers.Default) {
                val root = JSONObject(json)
                // getString and getJSONObject throw JSONException when a key is missing or has the
                // wrong type; no fallback is applied here.
                val ldTrackId = root.getString("trackId")
                val config = root.getJSONObject("config")
                formResponse(ldTrackId, config, storage)
            }
        }

        /**
         * Parses config with nested "__targeting__" objects to [HoustonResponse], picks the config
         * stored under trackId or, if there is none, the "DEFAULT" one
         * @param trackId Current trackId
         * @param json json object with configs keyed by track id
         * @param storage internal storage
         */
        suspend fun parseGeneralConfig(
            trackId: String,
            json: String,
            storage: DiskHoustonStorage
        ): HoustonResponse {
            return withContext(Dispatchers.Default) {
                val root = JSONObject(json)
                // optJSONObject returns null for a missing or non-object entry, so only then the
                // "DEFAULT" config is used; if that is also absent, parsing throws.
                val config = root.optJSONObject(trackId)
                    ?: root.getJSONObject("DEFAULT")
                formResponse(trackId, config, storage)
            }
        }
    }
}
