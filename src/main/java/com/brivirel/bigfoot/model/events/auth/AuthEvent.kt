/*
 * Common base for authentication events: sets the AUTH type and records the auth id and system
 * name as event parameters.
 */
package com.brivirel.bigfoot.model.events.auth

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType

internal open class AuthEvent constructor(
    val authId: String,
    val system: AuthSystem,
    name: String
) : BaseEvent(name) {

    override val type: EventType = EventType.AUTH

    init {
        // This runs before any subclass init block, so these two parameters are added before a
        // subclass's own ones.
        addFields()
    }

    internal fun addFields() {
        addParam(AUTH_ID, authId)
        addParam(SYSTEM, system.name)
    }

    private companion object {
        const val AUTH_ID = "auth_id"
        const val SYSTEM = "system"
    }
}
