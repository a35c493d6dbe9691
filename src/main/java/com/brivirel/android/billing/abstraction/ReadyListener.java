package com.brivirel.android.billing.abstraction;

/**
 * A listener for receiving onReady and onNotReady events.
 */
public interface ReadyListener {

  /**
   * Called whenever {@link BillingManager} becomes ready
   */
  void onReady();

  /**
   * Called whenever {@link BillingManager} is no longer ready
   */
  void onNotReady();

}
