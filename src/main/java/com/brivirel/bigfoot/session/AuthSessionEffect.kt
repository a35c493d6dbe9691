/*
 * Keeps the auth_id user property in step with auth events: a login stores the event's authId and
 * a logout removes the key.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.auth.LoginEvent
import com.brivirel.bigfoot.model.events.auth.LogoutEvent

/**
 * Authorization event processing
 *
 */
internal class AuthSessionEffect(private val storage: SessionManager) : SessionEventListener {

    override fun onEvent(event: BaseEvent) {
        // Any other event type that reaches this listener falls through the when and changes
        // nothing.
        when (event) {
            is LoginEvent -> storage.addUserProperties(mapOf(KEY_AUTH_ID to event.authId))
            is LogoutEvent -> storage.removeUserProperty(KEY_AUTH_ID)
        }
    }

    companion object {
        private const val KEY_AUTH_ID = "auth_id"
    }
}
