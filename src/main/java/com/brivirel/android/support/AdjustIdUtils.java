/*
 * Records a non-empty ad identifier as the user property "Adjust_ID"; null or empty input is
 * ignored.
 */
package com.brivirel.android.support;

import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;

public final class AdjustIdUtils {
    public static void setAdjustId(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            BrivirelSdk.setUserProperty("Adjust_ID", adId);
        }
    }
}
