/*
 * Lists the fixed categories an event can belong to.
 */
package com.brivirel.bigfoot.model.events;

/**
 * Event categories; renaming or removing a constant changes its name() and ordinal, so check how
 * they are serialized.
 */
public enum EventType {
  /**
   * Has ordinal 0; constants added at the end keep the ordinals of all the others.
   */
  CUSTOM,
  SESSION,
  CHANGE_CONTEXT,
  CHANGE_PROPERTY,
  EXPERIMENT,
  ATTRIBUTION,
  OFFER_SCREEN,
  CANCEL_SURVEY,
  PURCHASE,
  BILLING_VALIDATION,
  GDPR_CONSENT,
  ADS,
  PERMISSION,
  MARKETING,
  AUTH
}
