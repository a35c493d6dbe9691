/*
 * Contract for components that receive an LdTrackId, a product ID and an InterstitialApi through
 * setters.
 */
package com.brivirel.android.ext;

import com.brivirel.android.interstitial.InterstitialApi;

public interface TrackingConfigurable {
    void setLdTrackId(String ldTrackId);
    void setProductId(String productId);
    void setInterstitialApi(InterstitialApi api);
}
