package com.brivirel.android.bigfoot.offer;

/**
 * Cancellation flow type of an offer.
 */
public enum OfferCancelFlowType {
  /**
   * Only two cancellation flows are defined.
   */
  DEFAULT,
  CANCEL_SURVEY
}
