/*
 * Lists the eight distribution types; each @SerializedName gives the JSON string Gson uses, so
 * "huawei_cn" maps to HUAWEI_CHINA.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public enum ConfigProvider {

    @SerializedName("google") GOOGLE,
    @SerializedName("oem") OEM,
    @SerializedName("samsung") SAMSUNG,
    @SerializedName("amazon") AMAZON,
    @SerializedName("china") CHINA,
    @SerializedName("huawei") HUAWEI,
    @SerializedName("huawei_cn") HUAWEI_CHINA,
    @SerializedName("other") OTHER,
}
