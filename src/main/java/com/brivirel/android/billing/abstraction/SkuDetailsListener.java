package com.brivirel.android.billing.abstraction;

import java.util.List;

/**
 * Receives the result of a product details query.
 */
public interface SkuDetailsListener {

  /**
   * Callback of the request of product details.
   *
   * @param billingResult Information about billing response.
   * @param skus          List of {@link SkuDetails2} corresponding to the request.
   */
  void onSkuDetailsResponse(
      BillingResult billingResult,
      List<SkuDetails2> skus
  );
}
