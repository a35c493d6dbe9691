/*
 * Contract with two calls, prepare and show, each taking a string parameter map and an
 * InterstitialCallback.
 */
package com.brivirel.android.interstitial;

import java.util.Map;

public interface InterstitialApi {
    void prepareInterstitial(Map<String, String> paramsMap, InterstitialCallback callback);
    void showInterstitial(Map<String, String> paramsMap, InterstitialCallback callback);
}
