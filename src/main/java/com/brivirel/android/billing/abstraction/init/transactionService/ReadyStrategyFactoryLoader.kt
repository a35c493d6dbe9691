/*
 * Supplies a ReadyStrategyFactory from whichever listed implementation can be instantiated first.
 * Each call to createReadyStrategyFactory builds a new instance, and BillingNotFoundException is
 * thrown when neither class is available.
 */
package com.brivirel.android.billing.abstraction.init.transactionService

import com.brivirel.android.billing.abstraction.init.ImplementationLoader

internal class ReadyStrategyFactoryLoader {

  companion object {
    private val implementationNames = listOf(
      "com.brivirel.android.billing.gp.init.transactionService.ReadyStrategyFactory",
      "com.brivirel.android.billing.hw.init.transactionService.ReadyStrategyFactory"
    )
  }

  fun createReadyStrategyFactory(): ReadyStrategyFactory {
    return ImplementationLoader<ReadyStrategyFactory>().instantiateFirst(implementationNames)
  }
}
