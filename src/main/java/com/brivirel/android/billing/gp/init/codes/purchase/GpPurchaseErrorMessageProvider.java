/*
 * Holds one configured code and returns it as the mapped result, every time from mapResponseCode
 * and from mapResponseCodeOrNull only for a fixed set of inputs.
 */
package com.brivirel.android.billing.gp.init.codes.purchase;

import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider;

public final class GpPurchaseErrorMessageProvider implements PurchaseErrorMessageProvider {

  public final int responseCode;

  public GpPurchaseErrorMessageProvider(int responseCode) {
    this.responseCode = responseCode;
  }

  @Override
  public int mapResponseCode(int responseCode) {
    // The argument plays no part; mapResponseCode(7) returns the stored code.
    return this.responseCode;
  }

  /**
   * Returns the configured code for the listed error responses, null for any other response.
   */
  @Override
  public Integer mapResponseCodeOrNull(int responseCode) {
    // Example: with a stored code of 42, input 3 gives 42 and input 0 gives null.
    return switch (responseCode) {
      case -2, -1, 3, 4, 5, 6 -> this.responseCode;
      default -> null;
    };
  }
}
