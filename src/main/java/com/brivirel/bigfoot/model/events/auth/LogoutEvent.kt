/*
 * Logout event, carrying only the base auth id and system parameters.
 */
package com.brivirel.bigfoot.model.events.auth

internal class LogoutEvent constructor(
    authId: String,
    system: AuthSystem
) : AuthEvent(authId, system, EVENT_NAME) {

    private companion object {
        const val EVENT_NAME = "logout"
    }
}
