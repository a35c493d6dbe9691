/*
 * Reads an advertising id and the limit-ad-tracking flag for a Context; either call can fail with
 * IOException or GooglePlayServicesNotAvailableException.
 */
package com.brivirel.android.billing.abstraction.init.ads;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;

public interface AdvertisingClient {

  String getId(Context context) throws GooglePlayServicesNotAvailableException, IOException;

  boolean isLimitAdTrackingEnabled(Context context) throws GooglePlayServicesNotAvailableException, IOException;
}
