/*
 * Turns a session source event into the session context entry "launch_options", a JSON string
 * built from the source name, system name and marketing context; other events are ignored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.marketing.SessionSourceEvent
import com.brivirel.bigfoot.util.toJson

/**
 * Saves information about how the app is launched to session context.
 */
internal class LaunchOptionsEventHandler(sessionStorage: SessionManager) : SessionEventListener {

    private val storage = sessionStorage
    override fun onEvent(event: BaseEvent) {
        when (event) {
            is SessionSourceEvent -> {
                val map = mapOf(
                    "source" to event.source.name,
                    "system" to event.system.name,
                    "marketing_context" to event.marketingContext.toJson()
                )
                // The marketing context is already a JSON string, so it ends up encoded twice:
                // once alone and again as a string value in the outer JSON.
                val context = "launch_options" to map.toJson()
                storage.addSessionContext(mapOf(context))
            }
        }
    }
}
