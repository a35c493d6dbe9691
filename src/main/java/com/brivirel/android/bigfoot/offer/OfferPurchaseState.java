package com.brivirel.android.bigfoot.offer;

/**
 * An enum indicating the state of the purchase associated with the offer.
 */
public enum OfferPurchaseState {
  /**
   * The first constant is used when no purchase state is given.
   */
  UNSPECIFIED_STATE,
  PURCHASED,
  PENDING
}
