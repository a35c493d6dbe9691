/*
 * Auth system label for the proxy; its one variant defaults to "custom".
 */
package com.brivirel.android.bigfoot.auth

sealed class AuthSystem {
  class CustomSystem(val system: String = "custom") : AuthSystem()
}
