/*
 * Turns login, logout and registration calls into BigFoot events and hands each one to
 * BigFootFacade.logEvent. Local AuthSystem and AuthType values are first mapped to the library's
 * own types. The caller's source string is then attached as the event label with withLabel. The
 * class keeps no state, so the three calls may come in any order.
 */
package com.brivirel.android.bigfoot.auth

import androidx.annotation.Keep
import com.brivirel.bigfoot.BigFootFacade
import com.brivirel.bigfoot.model.events.auth.AuthSystem as BigFootAuthSystem
import com.brivirel.bigfoot.model.events.auth.AuthType as BigFootAuthType
import com.brivirel.bigfoot.model.events.auth.LoginEvent
import com.brivirel.bigfoot.model.events.auth.LogoutEvent
import com.brivirel.bigfoot.model.events.auth.RegisterEvent
import com.brivirel.bigfoot.model.events.withLabel

@Keep
class BigFootAuthProxyImpl {

  /**
   * The when is exhaustive over the sealed class, so adding a subtype stops compiling until it
   * gets a branch here.
   */
  private fun bigFootSystem(system: AuthSystem): BigFootAuthSystem =
    when (system) {
      is AuthSystem.CustomSystem -> BigFootAuthSystem.CustomAuthSystem(system.system)
    }

  private fun bigFootType(type: AuthType): BigFootAuthType =
    when (type) {
      is AuthType.CustomType -> BigFootAuthType.CustomAuthType(type.type)
    }

  fun logIn(
    system: AuthSystem,
    type: AuthType,
    authId: String,
    source: String
  ) {
    BigFootFacade.logEvent(
      LoginEvent(
        bigFootType(type),
        authId,
        bigFootSystem(system)
      ) withLabel source
    )
  }

  fun logOut(
    system: AuthSystem,
    authId: String,
    source: String
  ) {
    BigFootFacade.logEvent(
      LogoutEvent(
        authId,
        bigFootSystem(system)
      ) withLabel source
    )
  }

  fun register(
    system: AuthSystem,
    type: AuthType,
    authId: String,
    source: String
  ) {
    BigFootFacade.logEvent(
      RegisterEvent(
        bigFootType(type),
        authId,
        bigFootSystem(system)
      ) withLabel source
    )
  }
}
