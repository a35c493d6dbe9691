package com.brivirel.android.billing.abstraction;

/**
 * Billing proxy for action listener
 */
public interface BillingCallback {

  /**
   * Called on action trigger action result
   *
   * @param responseCode action result response code as raw int value
   */
  void onResult(int responseCode);
}
