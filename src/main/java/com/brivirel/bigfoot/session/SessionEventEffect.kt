package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent

/**
 * Session event handler - saves event params into session context
 *
 * @param storage - session manager to store data in
 */
internal class SessionEventEffect(private val storage: SessionManager) : SessionEventListener {
    /**
     * Merges the event params into the session context rather than user properties.
     */
    override fun onEvent(event: BaseEvent) = storage.addSessionContext(event.params)
}
