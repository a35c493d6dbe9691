/*
 * Builds a PurchaseErrorMessageProvider from three int values supplied by the caller.
 */
package com.brivirel.android.billing.abstraction.init.codes.purchase;

public interface PurchaseErrorMessageProviderFactory {

  PurchaseErrorMessageProvider create(
      int responseEndedBean,
      int database,
      int cause
  );
}
