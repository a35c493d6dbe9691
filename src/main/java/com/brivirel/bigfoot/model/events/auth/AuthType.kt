/*
 * Authentication method name used by login and register events, built from any string.
 */
package com.brivirel.bigfoot.model.events.auth

sealed class AuthType constructor(val name: String) {

    class CustomAuthType constructor(type: String) : AuthType(type)
}
