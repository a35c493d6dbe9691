/*
 * Builds a TMServerApi through ImplementationLoader, which tries the gp class, then the hw class,
 * and throws BillingNotFoundException if both fail.
 */
package com.brivirel.android.billing.abstraction.init.api

import com.brivirel.android.billing.abstraction.init.ImplementationLoader

internal class TMServerApiLoader {

  companion object {
    private val implementationNames = listOf(
      "com.brivirel.android.billing.gp.init.api.TMServerApi",
      "com.brivirel.android.billing.hw.init.api.TMServerApi"
    )
  }

  /**
   * Each call creates a fresh instance; nothing is cached.
   */
  fun createTMServerApi(): TMServerApi {
    return ImplementationLoader<TMServerApi>().instantiateFirst(implementationNames)
  }
}
