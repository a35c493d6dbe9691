/*
 * Creates an AdvertisingClient by reflectively instantiating the first class in
 * implementationNames that loads, trying the gp package before the hw one.
 */
package com.brivirel.android.billing.abstraction.init.ads

import com.brivirel.android.billing.abstraction.init.ImplementationLoader

internal class AdvertisingClientLoader {

  companion object {
    /**
     * The order here is the priority order; if neither class loads, BillingNotFoundException is
     * thrown.
     */
    private val implementationNames = listOf(
      "com.brivirel.android.billing.gp.init.ads.AdvertisingClient",
      "com.brivirel.android.billing.hw.init.ads.AdvertisingClient"
    )
  }

  fun createAdvertisingClient(): AdvertisingClient {
    return ImplementationLoader<AdvertisingClient>().instantiateFirst(implementationNames)
  }
}
