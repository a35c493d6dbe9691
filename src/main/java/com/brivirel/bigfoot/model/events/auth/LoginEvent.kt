/*
 * Login event: adds the auth type name after the base auth id and system parameters, under the
 * event name login.
 */
package com.brivirel.bigfoot.model.events.auth

internal class LoginEvent constructor(
    val authType: AuthType,
    authId: String,
    system: AuthSystem
) : AuthEvent(authId, system, EVENT_NAME) {

    init {
        addParam(AUTH_TYPE, authType.name)
    }

    private companion object {
        const val EVENT_NAME = "login"
        const val AUTH_TYPE = "auth_type"
    }
}
