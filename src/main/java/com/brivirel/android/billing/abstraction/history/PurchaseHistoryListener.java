package com.brivirel.android.billing.abstraction.history;

import com.brivirel.android.billing.abstraction.BillingResult;

import java.util.List;

/**
 * Purchase history listener
 */
public interface PurchaseHistoryListener {

  /**
   * Result method that trigger on result is ready.
   *
   * @param billingResult   information about billing response
   * @param purchaseHistory purchase history items
   */
  void onPurchaseHistoryResponse(
      BillingResult billingResult,
      List<PurchaseHistoryItem> purchaseHistory
  );
}
