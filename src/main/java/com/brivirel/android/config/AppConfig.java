/*
 * Models one platform's configuration. Most fields hold a nested settings block parsed from the
 * JSON key in its SerializedName, and getters hand those blocks to callers. A field whose key is
 * missing, or whose value is not an object, stays null, so callers check it before use, as
 * hasAdjust does for adjust.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("premium_configuration")
    public PlanType premiumConfig;

    @SerializedName("appmessages")
    public ServerConfig appMessages;

    @SerializedName("analytics")
    public AnalyticsConfig2 analytics;

    @SerializedName("adjust")
    public AdjustConfig2 adjust;

    @SerializedName("transaction_manager")
    public TransactionConfig transactionManager;

    @SerializedName("houston")
    public AnalyticsConfig houston;

    @SerializedName("ads")
    public AdsConfig ads;

    @SerializedName("auth")
    public AuthConfig auth;

    @SerializedName("bigfoot")
    public BigfootConfig bigfoot;

    @SerializedName("consent")
    public AppInfo consent;

    /**
     * Has no SerializedName, so its JSON key is the field name, ldTrack. setLdTrack lets code
     * change it after parsing.
     */
    public String ldTrack;

    public AnalyticsConfig2 getAnalytics() {
        return analytics;
    }

    public ServerConfig getAppMessages() {
        return appMessages;
    }

    public boolean hasAdjust() {
        return adjust != null;
    }

    public AdjustConfig2 getAdjust() {
        return adjust;
    }

    public TransactionConfig getTransactionManager() {
        return transactionManager;
    }

    public PlanType getPremiumConfig() {
        return premiumConfig;
    }

    public BigfootConfig getBigfoot() {
        return bigfoot;
    }

    public AnalyticsConfig getHouston() {
        return houston;
    }

    public String getLdTrack() {
        return ldTrack;
    }

    public void setLdTrack(String str) {
        this.ldTrack = str;
    }

    public AppInfo getConsent() {
        return consent;
    }
}
