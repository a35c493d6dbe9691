package com.brivirel.android.billing.abstraction;

import java.util.List;

/**
 * Purchases listener
 */
public interface PurchasesListener {

  /**
   * Result method that trigger on result is ready.
   *
   * @param billingResult Receive Billing response
   * @param purchases This list contain all actual purchases.
   */
  void onPurchasesResponse(BillingResult billingResult, List<Purchase2> purchases);
}
