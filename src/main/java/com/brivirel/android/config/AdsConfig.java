/*
 * Public mutable fields with no getters; any field left unassigned stays null.
 */
package com.brivirel.android.config;

/**
 * The "ads" block of a platform config: Adjust tokens for ad revenue events and the advertiser
 * settings url.
 */
public class AdsConfig {
  public String adImpressionAdjustToken;
  public String adClickAdjustToken;
  public String ilrdAdjustToken;
  public String advertiserSettingsUrl;
}
