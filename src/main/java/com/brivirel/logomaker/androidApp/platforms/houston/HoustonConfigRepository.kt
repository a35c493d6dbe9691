/*
 * Caches the segment config pushed through the HoustonListener callbacks, copies each one into
 * Sos, and reports readiness through readyFlow. Only setValue raises the ready flag, and nothing
 * here lowers it.
 */
package com.brivirel.logomaker.androidApp.platforms.houston

import com.brivirel.android.houston.HoustonListener
import com.brivirel.android.houston.TimestampListener
import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSegmentConfig
import com.brivirel.sos.Sos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class HoustonConfigRepository : HoustonConfigProvider, HoustonListener<HoustonSegmentConfig> {

    private val readyState = MutableStateFlow(false)

    val readyFlow: Flow<Boolean> = readyState

    override fun getSegmentConfig(): HoustonSegmentConfig {
        // Throws IllegalArgumentException until setValue or onUpdate has stored a config, so callers should wait
        // for readyFlow to emit true.
        return requireNotNull(config)
    }

    var config: HoustonSegmentConfig? = null

    override fun setValue(ldTrackId: String, config: HoustonSegmentConfig) {
        this.config = config
        readyState.value = true
        Sos.updateConfig(config)
    }

    /**
     * Replaces the stored config without touching readyState, so an onUpdate that arrives before
     * any setValue leaves readyFlow at false.
     */
    override fun onUpdate(config: HoustonSegmentConfig) {
        this.config = config
        Sos.updateConfig(config)
    }

    override fun register(loader: TimestampListener) {
        // Answers the loader at once with the constant 3000L, not with a value taken from any
        // config.
        loader.onTimestamp(3000L)
    }
}
