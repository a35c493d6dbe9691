/*
 * Starts the Adjust SDK from app config and keeps an ld track id attached to Adjust sessions.
 * initModule builds the Adjust config, picks sandbox or production from the platform's A/B test
 * flag, optionally adds the app secret and a provider's attribution listener, then starts Adjust.
 * trackLdTrackId reports an id once and stores it in app preferences; initModule reads that stored
 * id when the config carries none.
 */
package com.brivirel.android;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.config.AdjustConfig2;
import com.brivirel.android.config.AppConfig;
import com.brivirel.android.event.prefs.RxAppPreferences;
import com.brivirel.android.ext.LdTrackIdTrackable;
import com.brivirel.android.init.PlatformInitConfig;
import com.brivirel.android.module.ModuleInitializer;

import timber.log.Timber;

@Keep
public class AdjustInitModule implements ModuleInitializer, LdTrackIdTrackable {


    @Override
    public void initModule(Application application, AppConfig config) {
        // Adjust initialization
        PlatformInitConfig provider = Platforms.INSTANCE.getInfrastructureConfigProvider();
        AdjustConfig2 adjustConfig = config.getAdjust();

        final BrivirelAdjustConfig adjustCfg = new BrivirelAdjustConfig(
                application,
                adjustConfig.getAppToken(),
                provider.isABTestEnabled() ?
                        AdjustConfig.ENVIRONMENT_SANDBOX :
                        AdjustConfig.ENVIRONMENT_PRODUCTION
        );
        if (adjustConfig.hasAppSecret()) {
            adjustCfg.setAppSecret(
                    adjustConfig.getSecretId(),
                    adjustConfig.getInfo1(),
                    adjustConfig.getInfo2(),
                    adjustConfig.getInfo3(),
                    adjustConfig.getInfo4()
            );
        }

        // Only providers that also implement AttributionProvider get their listener chained behind
        // the built-in AttributionListener; passing it to setOnAttributionChangedListener would be
        // refused by the config's override.
        if (provider instanceof AttributionProvider) {
            AttributionProvider attributionProvider = (AttributionProvider) provider;
            adjustCfg.attachOnAttributionChangedListener(attributionProvider.getAttributionListener());
        }

        Adjust.onCreate(adjustCfg);
        // A non-empty id in config takes precedence; the stored preference is only a fallback and
        // is not written here.
        String ldTrackId = config.getLdTrack();
        if (TextUtils.isEmpty(ldTrackId)) {
            ldTrackId = RxAppPreferences
                    .getInstance(AppContextHolder.INSTANCE.getApplication().getApplicationContext())
                    .getLdTrackIdPref()
                    .get();
        }
        if (!TextUtils.isEmpty(ldTrackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
        }
        application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void trackLdTrackId(String ldTrackId, AppConfig config) {
        Timber.d("tracking %s to adjust", ldTrackId);
        String prevLdTrackId = RxAppPreferences
                .getInstance(AppContextHolder.INSTANCE.getApplication().getApplicationContext())
                .getLdTrackIdPref()
                .get();
        // Only the first id is reported: once the preference holds a value, later calls, even with
        // a different id, just log. The event token comes from the config's houston section.
        if (TextUtils.isEmpty(prevLdTrackId)) {
            Adjust.addSessionCallbackParameter("ldtrackid", ldTrackId);
            AdjustEvent adjustEvent = new AdjustEvent(config.getHouston().getLdtrackAdjustEventToken());
            adjustEvent.addCallbackParameter("ldtrackid", ldTrackId);
            Adjust.trackEvent(adjustEvent);
            RxAppPreferences
                    .getInstance(AppContextHolder.INSTANCE.getApplication().getApplicationContext())
                    .getLdTrackIdPref()
                    .set(ldTrackId);
        }
    }
}
