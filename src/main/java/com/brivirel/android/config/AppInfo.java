/*
 * Holds the strings under the app_id and app_url keys. AppConfig stores one of these under its
 * consent key.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("app_id")
    public String appId;

    @SerializedName("app_url")
    public String appUrl;


    public String getAppId() {
        return appId;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
