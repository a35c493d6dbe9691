/*
 * Holds the class names of the gp and hw purchase error message factories and passes them to
 * ImplementationLoader.instantiateFirst to obtain one PurchaseErrorMessageProviderFactory.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase;

import com.brivirel.android.billing.abstraction.init.ImplementationLoader;

import java.util.List;

public final class PurchaseErrorMessageProviderLoader {

  /**
   * The list order is the order handed to instantiateFirst: gp before hw.
   */
  public final List<String> providerClassNames = kotlin.collections.CollectionsKt.listOf(
      "com.brivirel.android.billing.gp.init.codes.purchase.PurchaseErrorMessageProviderFactory",
      "com.brivirel.android.billing.hw.init.codes.purchase.PurchaseErrorMessageProviderFactory"
  );

  public final PurchaseErrorMessageProviderFactory createProviderFactory() {
    return new ImplementationLoader<PurchaseErrorMessageProviderFactory>()
        .instantiateFirst(providerClassNames);
  }
}
