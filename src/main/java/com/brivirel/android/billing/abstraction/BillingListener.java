package com.brivirel.android.billing.abstraction;

/**
 * Manage subscription statuses events
 */
public interface BillingListener {

  /**
   * Called when purchases are updated
   *
   * @param result Billing result
   */
  void onPurchasesUpdated(BillingResult result);

  /**
   * Called when connected to payment service
   */
  void onConnected();
}
