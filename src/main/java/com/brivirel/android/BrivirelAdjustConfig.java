/*
 * Extends Adjust's config with fixed defaults and a single attribution entry point. The
 * constructor turns off event buffering, enables sending in background, wires session success and
 * failure to report the Adjust device id, and installs its own AttributionListener. Other
 * listeners are chained behind it through attachOnAttributionChangedListener, because the
 * overridden setter accepts only that built-in listener.
 */
package com.brivirel.android;

import android.content.Context;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.ModuleBuilder;
import com.brivirel.android.module.ModuleType;

import timber.log.Timber;

public class BrivirelAdjustConfig extends AdjustConfig {
    /**
     * Field initializers run after the super constructor returns, so this sink is already set when
     * the constructor body checks it.
     */
    public AttributionSink platformSupport =
            (AttributionSink) new ModuleBuilder().dependsOn(ModuleType.Analytics)
                    .implementationClass("com.brivirel.android.support.PlatformsAdjustSupportImpl")
                    .withStub(new PlatformSupportFactory())
                    .create();
    public final AttributionListener attributionListener;

    public BrivirelAdjustConfig(Context context, String appToken, String environment) {
        super(context, appToken, environment);
        setEventBufferingEnabled(false);
        setSendInBackground(true);
        if (platformSupport != null) {
            setOnSessionTrackingSucceededListener(this::onSessionSucceeded);
            setOnSessionTrackingFailedListener(this::onSessionFailed);
        }
        if (AdjustConfig.ENVIRONMENT_SANDBOX.equals(environment)) {
            setLogLevel(LogLevel.VERBOSE);
        }
        attributionListener = new AttributionListener();
        // Passes the override's identity check because attributionListener was just assigned; any
        // other listener given to this setter is only logged and dropped.
        setOnAttributionChangedListener(attributionListener);
    }

    private void onSessionSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
        platformSupport.onAdidReceived(Adjust.getAdid());
    }

    /**
     * Failure reports the device id too, forwarding whatever id Adjust holds at that moment.
     */
    private void onSessionFailed(AdjustSessionFailure adjustSessionFailure) {
        platformSupport.onAdidReceived(Adjust.getAdid());
    }

    @Keep
    public void attachOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener.setNextListener(listener);
    }

    @Override
    public void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
        if (onAttributionChangedListener == attributionListener) {
            super.setOnAttributionChangedListener(onAttributionChangedListener);
        } else {
            Timber.w("Please set up AttributionChangedListener via attachOnAttributionChangedListener()");
        }
    }
}
