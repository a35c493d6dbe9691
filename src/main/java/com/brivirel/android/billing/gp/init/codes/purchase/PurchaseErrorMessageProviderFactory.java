/*
 * Creates a GpPurchaseErrorMessageProvider whose stored code, the one its mapping methods return,
 * is the responseEndedBean argument. Each call builds a new provider.
 */
package com.brivirel.android.billing.gp.init.codes.purchase;

import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider;

public final class PurchaseErrorMessageProviderFactory implements
    com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactory {

  @Override
  public PurchaseErrorMessageProvider create(
      int responseEndedBean,
      int database,
      int cause
  ) {
    return new GpPurchaseErrorMessageProvider(responseEndedBean);
  }
}
