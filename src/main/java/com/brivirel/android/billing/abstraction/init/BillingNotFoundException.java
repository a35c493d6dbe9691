/*
 * An IllegalStateException with a fixed message telling the app to add either the Google Play or
 * the Huawei billing dependency, for when no billing implementation class is found.
 */
package com.brivirel.android.billing.abstraction.init;

public final class BillingNotFoundException extends IllegalStateException {

  public BillingNotFoundException() {
    super(
        "No any billing specific class founded. \n" +
            "Please add billing dependency to your app.\n" +
            "It can be one of\n" +
            "implementation com.brivirel.android:platforms-billing-gp:$versions.platforms (Google Play Billing)\n" +
            "or \n" +
            "implementation com.brivirel.android:platforms-billing-hw:$versions.platforms (Huawei Billing).\n");
  }
}
