/*
 * Resolves a ResponseCodeDefiner by loading the listed classes in order through
 * ImplementationLoader. A class must have a no-argument constructor for newInstance to succeed.
 */
package com.brivirel.android.billing.abstraction.init.codes

import com.brivirel.android.billing.abstraction.init.ImplementationLoader

internal class ResponseCodeDefinerLoader {

  companion object {
    private val implementationNames = listOf(
      "com.brivirel.android.billing.gp.init.codes.ResponseCodeDefiner",
      "com.brivirel.android.billing.hw.init.codes.ResponseCodeDefiner"
    )
  }

  fun createResponseCodeDefiner(): ResponseCodeDefiner {
    return ImplementationLoader<ResponseCodeDefiner>().instantiateFirst(implementationNames)
  }
}
