/*
 * Public entry point that forwards each call unchanged to SessionManager, which sends events,
 * activations and user properties to the active session or queues them until one is ready, and
 * exposes its session state flow.
 */
package com.brivirel.am4

import com.brivirel.am4.configuration.MessagingConfig
import com.brivirel.android.event.Event2
import kotlinx.coroutines.flow.Flow

object Am4Api {

    @JvmField
    val sessionState: Flow<SessionState> = SessionManager.sessionStateFlow

    fun activateSpot(spot: String, params: Map<String, String> = emptyMap()) {
        SessionManager.activateSpot(spot, params)
    }

    fun trackEvent(event: Event2) {
        SessionManager.trackEvent(event)
    }

    fun initSession(config: MessagingConfig) {
        SessionManager.init(config)
    }

    fun setEnabled(enabled: Boolean) {
        SessionManager.setEnabled(enabled)
    }

    fun setUserProperty(key: String, value: String) {
        SessionManager.setUserPropertyAsync(key, value)
    }
}
