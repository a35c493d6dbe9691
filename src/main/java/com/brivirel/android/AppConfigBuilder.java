/*
 * Collects the app, tokens, ld track id, analytics flag and consumer filter registry that
 * configure the SDK's event logging. Setters return the builder for chaining; the fields are
 * public and can still change after initialize, since the SDK keeps this same object and config
 * listeners may add registry entries to it later.
 */
package com.brivirel.android;

import android.app.Application;

import com.brivirel.android.logger.registery.ConsumerFilter;
import com.brivirel.android.logger.registery.ConsumerRegistry;
import com.brivirel.android.logger.registery.ConsumerType;

/**
 * Mutable builder; initialize hands it to BrivirelSdk, where only the first one is kept.
 */
public class AppConfigBuilder {

    public Application application;
    public String appKey;
    public String adjustToken;
    public String ldTrackId;
    /**
     * Each builder creates its own registry; updateEventRegistery in the SDK adds entries to
     * whichever builder init kept.
     */
    public ConsumerRegistry registry = new ConsumerRegistry();

    /**
     * False until setAnalyticsEnabled is called; AnalyticsModuleInitializer sets it true only when
     * both Amplitude keys are present.
     */
    public boolean analyticsEnabled;

    public AppConfigBuilder(Application application) {
        this.application = application;
    }

    public AppConfigBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public AppConfigBuilder setAdjustToken(String adjustToken) {
        this.adjustToken = adjustToken;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public Application getApplication() {
        return application;
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public ConsumerRegistry getRegistry() {
        return registry;
    }

    public String getLdTrackId() {
        return ldTrackId;
    }

    public void initialize() {
        BrivirelSdk.init(this);
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public AppConfigBuilder setLdTrackId(String ldTrackId) {
        this.ldTrackId = ldTrackId;
        return this;
    }

    public AppConfigBuilder setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        return this;
    }

    public AppConfigBuilder addRegistryEntry(ConsumerType consumerType, ConsumerFilter consumerFilter) {
        registry.setFilter(consumerType, consumerFilter);
        return this;
    }
}
