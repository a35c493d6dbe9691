/*
 * Static entry point that queues config listeners until the first config arrives, then starts
 * observers turning stored preferences and session state changes into user properties and events.
 * Events pass an optional interceptor and then the sink, a PendingEventLogger that caches
 * everything until init supplies a config. init acts once: it stores the builder, notifies queued
 * listeners in registration order, drops the queue and subscribes the observers.
 */
package com.brivirel.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.brivirel.android.event.Event2;
import com.brivirel.android.event.EventInterceptor;
import com.brivirel.android.event.EventSink;
import com.brivirel.android.event.configuration.EventConfiguration;
import com.brivirel.android.event.db.AnalyticsStateManager;
import com.brivirel.android.event.permission.PermissionTracker;
import com.brivirel.android.event.prefs.RxAppPreferences;
import com.brivirel.android.event.session.SessionPropertiesEvent;
import com.brivirel.android.logger.registery.ConsumerFilter;
import com.brivirel.android.logger.registery.ConsumerType;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.support.AdjustIdUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.schedulers.Schedulers;

@Keep
@SuppressLint("CheckResult")
public final class BrivirelSdk {

    private static volatile EventInterceptor sEventInterceptor;
    /**
     * Must stay declared before sEventsLogger: the logger's constructor calls addConfigListener
     * during class initialization, which needs this list, and that makes the logger the first
     * listener init notifies.
     */
    private static List<ConfigListener> sConfigListeners = new CopyOnWriteArrayList<>();
    private static EventSink sEventsLogger = new PendingEventLogger();
    private static AppConfigBuilder sConfig;

    private BrivirelSdk() {
    }

    /**
     * Synchronized with init, so a listener is either queued and later notified or called at once
     * with the stored builder, never lost between the two.
     */
    public synchronized static void addConfigListener(ConfigListener configListener) {
        if (sConfig == null) {
            sConfigListeners.add(configListener);
        } else {
            configListener.onConfigReady(sConfig);
        }
    }

    public static AppConfigBuilder forApp(Application app) {
        return new AppConfigBuilder(app);
    }

    public synchronized static void init(AppConfigBuilder config) {
        if (sConfig == null) {
            sConfig = config;
            notifyConfigListeners(config);
            // Later listeners are called directly, so the queue is no longer needed; nothing adds
            // to this empty list because sConfig is now set.
            sConfigListeners = Collections.emptyList();
            final Application application = config.getApplication();
            observeInstallerPackage(application);
            observeSubscriptionStatus(application);
            observeSubscriptionProcessor(application);
            initStateManager(application);
            observeSessionState(application, config.getAdjustToken());
        }
    }

    private static void initStateManager(Context context) {
        AnalyticsStateManager.getInstance().init(context);
    }

    private static void notifyConfigListeners(AppConfigBuilder config) {
        for (ConfigListener configListener : sConfigListeners) {
            configListener.onConfigReady(config);
        }
    }

    public static void logEvent(final Event2 event) {
        // Read once into a local so a concurrent registerEventInterceptor cannot swap it between
        // the null check and the call.
        EventInterceptor interceptor = sEventInterceptor;
        if (interceptor != null) {
            interceptor.onEvent(event);
        }
        event.register(sEventsLogger);
    }

    private static void observeInstallerPackage(Context context) {
        RxAppPreferences
                .getInstance(context)
                .getInstallerPref()
                .asObservable()
                .filter(installerPackage -> !TextUtils.isEmpty(installerPackage))
                .subscribe(installerPackage -> setUserProperty("Installer", installerPackage));
    }

    private static void observeSessionState(Context context, String adjustSessionEvent) {
        final PermissionTracker permissionTracker = new PermissionTracker(context);
        final EventConfiguration eventConfiguration = new EventConfiguration(context);
        final SessionTracker sessionTracker = SessionTracker.getInstance();
        // startWith plus skip decides whether a session start is reported at init: if the
        // tracker's state is 101 now, skip(0) keeps the injected 101 and the session properties
        // event fires at once; otherwise skip(1) drops it and only real changes are handled.
        sessionTracker.getStateObservable()
                .subscribeOn(Schedulers.computation())
                .startWith(101)
                .skip(sessionTracker.getState() == 101 ? 0L : 1L)
                .subscribe(state -> {
                    if (state == 101) {
                        logEvent(new SessionPropertiesEvent()
                                .attach(permissionTracker.createEvent("Location"))
                                .attach(permissionTracker.createEvent("Notifications"))
                                .attach(eventConfiguration.createEvent()));
                        // The builder's adjust token names an Adjust event sent on each state-101
                        // emission; an empty token skips it.
                        if (!TextUtils.isEmpty(adjustSessionEvent)) {
                            Adjust.trackEvent(new AdjustEvent(adjustSessionEvent));
                        }
                    } else if (state == 200) {
                        // State 200 only records Adjust's current device id; other states are
                        // ignored.
                        AdjustIdUtils.setAdjustId(Adjust.getAdid());
                    }
                });
    }

    private static void observeSubscriptionProcessor(Context context) {
        // Defaults to an empty string, which the filter drops, so no property is set until a
        // processor is stored.
        RxAppPreferences
                .getInstance(context)
                .getSubscriptionProcessorPref("")
                .asObservable()
                .filter(subscriptionProcessor -> !subscriptionProcessor.isEmpty())
                .subscribe(subscriptionProcessor -> setUserProperty("Subscription Processor", subscriptionProcessor));
    }

    private static void observeSubscriptionStatus(Context context) {
        // Unlike the other observers there is no filter, so empty values are reported too; Free is
        // the default when nothing is stored.
        RxAppPreferences
                .getInstance(context)
                .getSubscriptionStatusPref("Free")
                .asObservable()
                .subscribe(subscriptionStatus -> setUserProperty("Subscription Status", subscriptionStatus));
    }

    public static void registerEventInterceptor(EventInterceptor eventInterceptor) {
        sEventInterceptor = eventInterceptor;
    }

    /**
     * Before init the value is cached by PendingEventLogger and replayed once a config arrives.
     */
    public static void setUserProperty(String key, String value) {
        sEventsLogger.setUserProperty(key, value);
    }

    public static void updateEventRegistery(ConsumerType consumerType, ConsumerFilter filter) {
        // Before init the entry is queued and applied to the builder when init runs, after the
        // logger's delegate has been created from it; after init it is added straight to the
        // stored builder.
        addConfigListener(config -> config.addRegistryEntry(consumerType, filter));
    }
}
