package com.brivirel.logomaker.androidApp.platforms.houston

import com.brivirel.android.houston.c
import com.brivirel.android.houston.f
import com.brivirel.logomaker.androidApp.platforms.houston.config.HoustonSegmentConfig
import com.brivirel.sos.g
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class HoustonConfigRepository : HoustonConfigProvider, c<HoustonSegmentConfig> {

    private val readyState = MutableStateFlow(false)

    val readyFlow: Flow<Boolean> = readyState

    override fun getSegmentConfig(): HoustonSegmentConfig {
        // Throws IllegalArgumentException until c or a has stored a config, so callers should wait
        // for readyFlow to emit true.
        return requireNotNull(config)
    }

    var config: HoustonSegmentConfig? = null

    /**
     * Only this path flips readyState to true; it stays true afterwards since nothing resets it.
     */
    override fun c(ldTrackId: String, config: HoustonSegmentConfig) {
        this.config = config
        readyState.value = true
        g.d(config)
    }

    /**
     * Replaces the config without touching readyState, so readyFlow does not emit true from here
     * alone.
     */
    override fun a(config: HoustonSegmentConfig) {
        this.config = config
        g.d(config)
    }

    override fun b(loader: f) {
        loader.a(3000L)
    }
}
