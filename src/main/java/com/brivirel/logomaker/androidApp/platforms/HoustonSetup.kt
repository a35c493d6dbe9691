/*
 * Supplies the platform init settings and the config source for HoustonSegmentConfig. Flags turn
 * A/B testing off and the platform SDK and LD tracking on, config JSON is parsed with Gson into
 * HoustonSegmentConfig, and parsed results go to the injected HoustonConfigRepository as the
 * listener.
 */
package com.brivirel.logomaker.androidApp.platforms

import com.brivirel.android.houston.ConfigSource
import com.brivirel.android.houston.GsonConfigConverter
import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.JsonParser
import com.brivirel.android.init.PlatformInitConfig
import com.brivirel.logomaker.androidApp.platforms.houston.HoustonConfigRepository
import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSegmentConfig

class HoustonSetup(
    private val configHolder: HoustonConfigRepository
) : PlatformInitConfig, ConfigSource<HoustonSegmentConfig> {

    override val isABTestEnabled: Boolean
        get() = false
    override val isPlatformsSdkEnabled: Boolean
        get() = true

    override val isLdTrackRequired: Boolean
        get() = true
    override val configAssetsPath: String = "houston/scheme.json"
    override val apiKey: String = "houston/config.json"

    /**
     * A new converter is built on each call, bound to the HoustonSegmentConfig class.
     */
    override fun getConverter(): JsonParser<HoustonSegmentConfig> =
        GsonConfigConverter(HoustonSegmentConfig::class.java)

    /**
     * Returns the repository passed to the constructor, so every config update lands in that one
     * holder.
     */
    override fun getCallback(): HoustonListener<HoustonSegmentConfig> {
        return configHolder
    }
}
