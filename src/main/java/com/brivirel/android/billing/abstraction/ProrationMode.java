/*
 * Four proration choices; the constants carry no data or behavior.
 */
package com.brivirel.android.billing.abstraction;

public enum ProrationMode {
  IMMEDIATE_WITH_TIME_PRORATION,
  IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
  IMMEDIATE_WITHOUT_PRORATION,
  DEFERRED
}
