/*
 * Stores each attribution event's serialized params as one user property under the attribution
 * key.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent

/**
 * Attribution event processing
 *
 */
internal class AttributionSessionEffect(private val storage: SessionManager) : SessionEventListener {

    /**
     * The whole param set becomes one string value, not one property per param.
     */
    override fun onEvent(event: BaseEvent) = storage.addUserProperties(
        mapOf(Pair(KEY_ATTRIBUTION, event.serializeParams()))
    )

    companion object {
        private const val KEY_ATTRIBUTION = "attribution"
    }
}
