/*
 * Picks the BillingClientFactory at runtime. ImplementationLoader instantiates the first of the
 * two listed classes that can be found, gp before hw, so only one implementation is used even if
 * both are present.
 */
package com.brivirel.android.billing.abstraction.init.client

import com.brivirel.android.billing.abstraction.init.ImplementationLoader

internal class BillingClientFactoryLoader {

  companion object {
    private val implementationNames = listOf(
      "com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory",
      "com.brivirel.android.billing.hw.init.client.HuaweiBillingClientFactory"
    )
  }

  fun createBillingClientFactory(): BillingClientFactory {
    return ImplementationLoader<BillingClientFactory>().instantiateFirst(implementationNames)
  }
}
