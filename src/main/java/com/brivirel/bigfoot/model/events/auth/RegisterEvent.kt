/*
 * Registration event shaped like LoginEvent: adds the auth type name after the base parameters,
 * under the event name register.
 */
package com.brivirel.bigfoot.model.events.auth

internal class RegisterEvent constructor(
    val authType: AuthType,
    authId: String,
    system: AuthSystem
) : AuthEvent(authId, system, EVENT_NAME) {

    init {
        addParam(AUTH_TYPE, authType.name)
    }

    private companion object {
        const val EVENT_NAME = "register"
        const val AUTH_TYPE = "auth_type"
    }
}
