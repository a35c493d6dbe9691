package com.brivirel.android.billing.abstraction.init

import timber.log.Timber

internal class ImplementationLoader<T> {

  /**
   * Instantiates given classes one by one and returns the first successfully loaded one.
   *
   * @param classesToLoad list of classes in order of priority
   * @throws BillingNotFoundException if not a single class was loaded
   */
  fun instantiateFirst(classesToLoad: List<String>): T {
    // Order is priority: the first class that loads and instantiates wins, and later entries are
    // never tried.
    for (className in classesToLoad) {
      try {
        val loadedClass = Class.forName(className)
        @Suppress("UNCHECKED_CAST")
        return loadedClass.newInstance() as T
      } catch (e: Exception) {
        Timber.d("No $className class founded")
      }
    }
    // Reached only when every name failed or the list was empty.
    val exception = BillingNotFoundException()
    Timber.d(exception)
    throw exception
  }
}
