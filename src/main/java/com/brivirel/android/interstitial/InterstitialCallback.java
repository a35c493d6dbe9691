/*
 * Interface with no methods, used as the callback type of InterstitialApi.
 */
package com.brivirel.android.interstitial;

public interface InterstitialCallback {
}
