/*
 * Sets up Amplitude and then the SDK's event pipeline from the analytics section of app config.
 * Amplitude starts only when both dev and prod keys are present, using the dev key while A/B
 * testing is enabled and the prod key otherwise. The SDK builder is initialized whether or not
 * Amplitude started, carrying the analytics flag, the two Adjust tokens and the ld track id.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.amplitude.api.Amplitude;
import com.amplitude.api.TrackingOptions;
import com.brivirel.android.config.AnalyticsConfig2;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;

@Keep
public class AnalyticsModuleInitializer implements ModuleInitializer {


    @Override
    public void initModule(Application application, AppConfig config) {
        AnalyticsConfig2 analyticsConfig = config.getAnalytics();
        if (analyticsConfig != null) {
            String amplitudeDev = analyticsConfig.getAmplitudeApiKeyDev();
            String amplitudeProd = analyticsConfig.getAmplitudeApiKeyProd();

            // Both keys are required: one empty key disables Amplitude even when the key actually
            // needed is set.
            boolean analyticsEnabled = !TextUtils.isEmpty(amplitudeProd) && !TextUtils.isEmpty(amplitudeDev);

            if (analyticsEnabled) {
                // City and IP address are left out of what Amplitude tracks.
                TrackingOptions config2 = new TrackingOptions()
                        .disableCity()
                        .disableIpAddress();

                boolean isAbTestEnabled = Platforms.INSTANCE
                        .getInfrastructureConfigProvider()
                        .isABTestEnabled();
                Amplitude.getInstance().useAdvertisingIdForDeviceId();
                Amplitude.getInstance().initialize(application.getApplicationContext(), isAbTestEnabled ? amplitudeDev : amplitudeProd)
                        .setServerUrl("https://api2.amplitude.com")
                        .setLogLevel(isAbTestEnabled ? 2 : 5)
                        .enableLogging(isAbTestEnabled)
                        .enableForegroundTracking(application)
                        .setTrackingOptions(config2);
            }
            BrivirelSdk.forApp(application)
                    .setAppKey(analyticsConfig.getAdjustEventToken())
                    .setAdjustToken(analyticsConfig.getAdjustAppLaunchToken())
                    .setLdTrackId(config.getLdTrack())
                    .setAnalyticsEnabled(analyticsEnabled)
                    .initialize();

        } else {
            // A missing analytics section skips Amplitude and SDK init alike.
            ModuleType.Analytics.logModuleConfigAbsent();
        }
    }
}
