/*
 * Fans out each Adjust attribution change to three receivers in order: the campaign name to the
 * module-built sink, the full attribution with analyticsVersion to the BigFoot proxy, and last any
 * chained listener. Null receivers are skipped.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.bigfoot.BigFootProxy;
import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.module.ModuleType;

public class AttributionListener implements OnAttributionChangedListener {
    public String analyticsVersion = "com.brivirel.android.analytics.base:2.25.1";

    public OnAttributionChangedListener nextListener;
    /**
     * Built through ModuleBuilder by class name, with PlatformSupportFactory registered as the
     * stub source, which yields a NoOpAttributionSink.
     */
    public AttributionSink adjustSupport =
            (AttributionSink) new ModuleBuilder().dependsOn(ModuleType.Analytics)
                    .implementationClass("com.brivirel.android.support.PlatformsAdjustSupportImpl")
                    .withStub(new PlatformSupportFactory())
                    .create();
    public BigFootProxy bigfootTracker = BigFootProxy.Companion.getProxy();

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setNextListener(OnAttributionChangedListener listener) {
        this.nextListener = listener;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        if (adjustSupport != null) {
            adjustSupport.onCampaignReceived(attribution.campaign);
        }
        if (bigfootTracker != null) {
            bigfootTracker.attribution(attribution, analyticsVersion);
        }
        if (nextListener != null) {
            nextListener.onAttributionChanged(attribution);
        }
    }
}
