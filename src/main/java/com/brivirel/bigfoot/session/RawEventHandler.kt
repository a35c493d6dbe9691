package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent

/**
 * Handler, which puts parameters of events in user properties.
 */
internal class RawEventHandler(sessionStorage: SessionManager) : SessionEventListener {

    private val storage = sessionStorage
    /**
     * Runs for every event type, so the params of any event become user properties and overwrite
     * keys of the same name.
     */
    override fun onEvent(event: BaseEvent) {

        //add all properties from the event
        storage.addUserProperties(event.params)
    }
}
