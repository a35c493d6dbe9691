/*
 * Auth type label for the proxy; its one variant defaults to "custom".
 */
package com.brivirel.android.bigfoot.auth

sealed class AuthType {
  class CustomType(val type: String = "custom") : AuthType()
}
