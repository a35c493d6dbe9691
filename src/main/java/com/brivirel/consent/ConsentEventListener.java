/*
 * Reduces the OTEventListener callbacks to a single onConsentDone signal for subclasses. The six
 * callbacks in which the user commits a choice forward to onConsentDone: accept all and reject all
 * on the banner, accept all, confirm and reject all in the preference center, and confirm in the
 * vendor list. The show, hide and per-item toggle callbacks do nothing.
 */
package com.brivirel.consent;

import com.onetrust.otpublishers.headless.Public.OTEventListener;

public abstract class ConsentEventListener extends OTEventListener {

  /**
   * Runs once per committing callback, and the subclass is not told which choice the user made.
   */
  public abstract void onConsentDone();

  @Override public void onBannerClickedAcceptAll() {
    onConsentDone();
  }

  @Override public void onBannerClickedRejectAll() {
    onConsentDone();
  }

  @Override public void onHideBanner() {
    // do nothing
  }

  @Override public void onHidePreferenceCenter() {
    // do nothing
  }

  @Override public void onHideVendorList() {
    // do nothing
  }

  @Override public void onPreferenceCenterAcceptAll() {
    onConsentDone();
  }

  @Override public void onPreferenceCenterConfirmChoices() {
    onConsentDone();
  }

  /**
   * A single-purpose toggle is not a final choice, so it does not call onConsentDone; only the
   * confirm callback that follows it does.
   */
  @Override public void onPreferenceCenterPurposeConsentChanged(String categoryId, int status) {
    // do nothing
  }

  @Override
  public void onPreferenceCenterPurposeLegitimateInterestChanged(String categoryId, int status) {
    // do nothing
  }

  @Override public void onPreferenceCenterRejectAll() {
    onConsentDone();
  }

  @Override public void onShowPreferenceCenter() {
    // do nothing
  }

  @Override public void onShowVendorList() {
    // do nothing
  }

  @Override public void onVendorConfirmChoices() {
    onConsentDone();
  }

  @Override public void onVendorListVendorConsentChanged(String vendorId, int consent) {
    // do nothing
  }

  @Override public void onVendorListVendorLegitimateInterestChanged(String vendorId, int consent) {
    // do nothing
  }
}
