/*
 * Logs the device orientation as an OrientationEvent, debounced so that only an orientation held
 * for 30 seconds is reported. The constructor checks an app meta-data flag, then follows
 * SessionTracker states to start or stop listening for configuration-change broadcasts. Each
 * broadcast re-reads the orientation and restarts the DelayedAction when it changed, and the
 * action logs the stored value through BrivirelSdk.
 */
package com.brivirel.android.event.configuration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.Event2;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.android.support.BroadcastReceiverObservable;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class EventConfiguration {

    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    public DelayedAction debouncer;
    public Observable<Intent> configChanges;

    public final Context context;

    public Disposable configDisposable;

    @SuppressLint("CheckResult")
    public EventConfiguration(Context context) {
        this.context = context;

        // When tracking is off, the constructor returns before debouncer and configChanges exist,
        // so both stay null and no session subscription is made.
        if (!isTrackingEnabled(context)) {
            return;
        }

        debouncer = new DelayedAction(this::logOrientationEvent);
        configChanges = BroadcastReceiverObservable.createObservable(context, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));

        SessionTracker tracker = SessionTracker.getInstance();

        // startWith(101) adds a synthetic start, and skip keeps it only when the tracker is
        // already in state 101; a live session therefore starts tracking at once, while any other
        // state waits for the next real emission.
        SessionTracker.getInstance()
                .getStateObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .startWith(101)
                .skip(tracker.getState() == 101 ? 0L : 1L)
                .subscribe(this::onOrientationValue);
    }

    // States 101 and 201 start orientation tracking, state 200 stops it
    private void onOrientationValue(Integer session) {
        // State values other than 101, 201 and 200 are ignored.
        switch (session) {
            case 101:
            case 201:
                updateOrientation();
                debouncer.restart();

                configDisposable = configChanges.subscribe(this::onConfigChanged);
                break;

            case 200:
                if (configDisposable != null) {
                    configDisposable.dispose();
                }
                debouncer.cancel();
                break;
        }
    }

    private void onConfigChanged(Intent intent) {
        updateOrientation();
    }

    public final void updateOrientation() {
        int currentOrientation = currentOrientation();

        // orientation starts as ORIENTATION_UNDEFINED, so the first defined reading counts as a
        // change. Turning portrait to landscape and back within 30 seconds restarts the timer
        // twice and logs only portrait.
        if (orientation != currentOrientation) {
            debouncer.restart();
            orientation = currentOrientation;
        }
    }

    private void logOrientationEvent() {
        BrivirelSdk.logEvent(new OrientationEvent(orientation));
    }

    public final int currentOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Unlike the debounced log, this reads the current configuration rather than the stored
     * orientation.
     */
    public Event2 createEvent() {
        return new OrientationEvent(currentOrientation());
    }

    public final boolean isTrackingEnabled(Context context) {
        try {
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            final Bundle metaData = applicationInfo.metaData;
            // A missing flag defaults to true, and any exception or error, such as absent
            // meta-data, also leaves tracking on.
            return metaData.getBoolean("com.brivirel.android.OrientationTracker", true);
        } catch (Error | Exception ignored) {
        }

        return true;
    }

}
