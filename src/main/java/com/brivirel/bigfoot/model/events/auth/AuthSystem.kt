/*
 * Authentication system name; CustomAuthSystem wraps any caller-given string.
 */
package com.brivirel.bigfoot.model.events.auth

sealed class AuthSystem constructor(val name: String) {

   class CustomAuthSystem constructor(system: String) : AuthSystem(system)
}
