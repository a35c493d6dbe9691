/*
 * Tracks a user session from activity lifecycle callbacks and from screen-off and user-present
 * broadcasts. Session states are published on stateSubject and per-activity transitions on
 * activitySubject. A session goes from STOPPED to STARTED when an activity resumes with the screen
 * awake and unlocked. It goes to MAY_STOP when the last started activity stops or the screen turns
 * off, and to STOPPED only after timeoutMillis passes with no restart; a restart inside that
 * window publishes MERGED and returns to STARTED. The delayed stop and the delayed disposal of the
 * screen subscription run as messages on a main-looper Handler that calls handleMessage. init must
 * run with the Application before callbacks arrive, since it creates the managers and stats that
 * setState uses.
 */
package com.brivirel.android.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;
import com.brivirel.android.support.ServiceStartHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.Unit;

import org.apache.commons.collections4.map.LinkedMap;

/**
 * Tracker to log user sessions
 *
 * Singleton
 */

public class SessionTracker implements Handler.Callback, Application.ActivityLifecycleCallbacks {

    public static final String TAG = "SessionTracker";

    /**
     * What code of the delayed-stop message; when it arrives, MAY_STOP moves to STOPPED.
     */
    private static final int MSG_WHAT_DELAY = 123;
    /**
     * What code of the message that disposes the screen subscription 5 seconds after the last
     * activity is destroyed.
     */
    private static final int MSG_WHAT_DISPOSE_SCREEN_OBSERVABLE = 223;

    /* **********************************************
     *              Available types
     * **********************************************
     */
    public static final int TYPE_STARTED = 101;
    public static final int TYPE_STOPPED = 202;
    /**
     * logActivityState reuses the values around these constants for activity transitions: 100
     * created, 101 started, 102 resumed, 200 paused, 201 stopped, 202 destroyed. So 201 means
     * stopped there, not merged.
     */
    public static final int TYPE_MAY_STOP = 200;
    /**
     * Published only briefly when a session restarts within the timeout; the state never rests at
     * this value.
     */
    public static final int TYPE_MERGED = 201;

    /**
     * Keeps init from registering callbacks a second time.
     */
    public boolean initialized;
    public WeakReference<Context> appContext;
    /**
     * When true, isScreenOn ignores the keyguard.
     */
    public boolean skipKeyguard = false;
    /**
     * How long MAY_STOP waits before becoming STOPPED.
     */
    public long timeoutMillis = 2_000; // 2 seconds

    public Handler handler;
    public WeakReference<Activity> resumedActivity;

    /**
     * Number of activities between onStart and onStop, clamped at zero.
     */
    public int startedCount;

    // Current state of session
    public int state = TYPE_STOPPED;
    /**
     * Number of activities between onResume and onPause, clamped at zero.
     */
    public int resumedCount;

    /**
     * Set when an activity stops for a configuration change, so the start that follows does not
     * count as a new entry to the foreground.
     */
    public boolean changingConfigurations;
    public Disposable screenDisposable;
    /**
     * True from STARTED until STOPPED. setState ignores MAY_STOP while this is false, so a
     * screen-off or background event before any session is dropped.
     */
    public boolean pendingStop = false;
    /**
     * Live activities keyed by hashCode, held weakly, in creation order.
     */
    public LinkedMap<Integer, WeakReference<Activity>> activityMap;
    /**
     * Emits (transition code, activity) pairs, and only while it has observers.
     */
    public PublishSubject<Pair<Integer, Activity>> activitySubject = PublishSubject.create();
    public PublishSubject<Integer> stateSubject = PublishSubject.create();
    public Observable<Intent> screenObservable;
    public KeyguardManager keyguardManager;
    public PowerManager powerManager;
    /**
     * Receives each state that setState records, except for the MERGED round trip.
     */
    public SessionTrackerStats sessionStats;
    /**
     * True between the first activity start and the last stop that is not a configuration change.
     */
    public boolean foreground;

    public Observable<Pair<Integer, Activity>> getActivityObservable() {
        return activitySubject;
    }

    public Observable<Integer> getStateObservable() {
        return stateSubject;
    }

    public static SessionTracker instance;

    public ServiceStartHelper taskRunner;

    /**
     * The handler runs on the main looper and delivers its messages to handleMessage.
     */
    public SessionTracker() {
        taskRunner = new ServiceStartHelper();
        handler = new Handler(Looper.getMainLooper(), this);
        appContext = new WeakReference<>(null);
        activityMap = new LinkedMap<>();
    }

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Screen broadcasts are ignored while no activity is started.
     */
    private boolean hasStartedActivities(Intent intent) {
        return startedCount > 0;
    }

    private void handleScreenEvent(Intent intent) {
        String action = intent.getAction();

        // SCREEN_OFF counts only if isScreenOn confirms the device is non-interactive or locked.
        if (Intent.ACTION_SCREEN_OFF.equals(action) && !isScreenOn()) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "received ACTION_SCREEN_OFF");
            }
            setState(TYPE_MAY_STOP);
        } else if (Intent.ACTION_USER_PRESENT.equals(action) && resumedCount > 0) {
            // Note: We should ignore this action if all acivities are stopped
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "received ACTION_USER_PRESENT");
            }
            // USER_PRESENT restarts the session only when an activity is still resumed.
            setState(TYPE_STARTED);
        }
    }

    /**
     * Stop all messages postponed by handler instance.
     * @param msg specific message need to be stopped
     */
    public final void cancelMessages(int msg) {
        handler.removeMessages(msg);
    }

    public int getState() {
        return state;
    }

    /**
     * @return top activity which may be paused or stopped or resumed, depends on lifecycle
     * callbacks. Also top here means, that it is not destroyed yet.
     */
    public Activity getTopActivity() {
        // Walks backward from the most recently created entry, skipping references that were
        // already collected.
        for (int i = activityMap.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activityMap.getValue(i);
            Activity a = ref.get();
            if(a != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * Returns top activity which is not in paused state.
     */
    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    /**
     * Synchronized and idempotent; a second call only logs.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "Already initialized");
            }
            return;
        }

        this.appContext = new WeakReference<>(application);

        application.registerActivityLifecycleCallbacks(this);

        keyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

        IntentFilter filterOn = new IntentFilter();
        filterOn.addAction(Intent.ACTION_SCREEN_OFF);
        filterOn.addAction(Intent.ACTION_USER_PRESENT);

        // defer builds a fresh ScreenStateObservable for each subscription, so subscribing again
        // after a dispose registers a new receiver.
        screenObservable = ScreenStateObservable.create(application, filterOn)
                .filter(this::hasStartedActivities)
                .doOnNext(this::handleScreenEvent);
        // init subscribes immediately; onActivityCreated subscribes again only after a disposal
        // has set this to null.
        screenDisposable = screenObservable.subscribe();

        initialized = true;
        //noinspection ConstantConditions
        sessionStats = new SessionTrackerStats(application.getApplicationContext(), state);
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Keys come from hashCode and must match the lookups in onActivityDestroyed and
        // onActivityResumed.
        activityMap.put(activity.hashCode(), new WeakReference<>(activity));
        // For the first live activity, cancel any pending disposal and subscribe again if the
        // earlier subscription was disposed.
        if (activityMap.size() == 1) {
            // first activity: cancel the pending dispose of the screen observable
            cancelMessages(MSG_WHAT_DISPOSE_SCREEN_OBSERVABLE);
            if (screenDisposable == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Instantiate screen state observable");
                }
                screenDisposable = screenObservable.subscribe();
            }
        }
        logActivityState(activity, TYPE_STARTED - 1); // transform to onCreate activity state
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the last activity schedules disposal after 5 seconds; a new activity created
        // within that window cancels it.
        activityMap.remove(Integer.valueOf(activity.hashCode()));
        if (activityMap.size() == 0) {
            sendDelayedMessage(MSG_WHAT_DISPOSE_SCREEN_OBSERVABLE, 5_000);
        }
        logActivityState(activity, TYPE_STOPPED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clamps at zero in case a pause arrives without a matching resume.
        if (--resumedCount < 0) {
            resumedCount = 0;
        }
        resumedActivity = null;
        logActivityState(activity, TYPE_MAY_STOP);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        // All user events comes as Resumed
        resumedActivity = activityMap.get(Integer.valueOf(activity.hashCode()));
        // Ignored unless the screen is awake and unlocked. From MAY_STOP this merges into the
        // running session.
        setState(TYPE_STARTED);
        logActivityState(activity, TYPE_STARTED + 1); // transform to onResume activity state
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // empty method
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // A start that follows a configuration-change stop does not set foreground again.
        if (startedCount == 1 && !changingConfigurations) {
            // first started activity: app comes to foreground
            foreground = true;
        }
        logActivityState(activity, TYPE_STARTED); // transform to onStart activity state
        // Cleared after the start, so only the restart right after a configuration change is
        // exempt.
        changingConfigurations = false; // preparing state for the new activity
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount < 0) {
            startedCount = 0;
        }
        // Read before the check below, so a rotation's stop and start pair neither clears
        // foreground nor begins a stop countdown.
        changingConfigurations = activity.isChangingConfigurations();
        if (startedCount == 0 && !changingConfigurations) {
            // no started activities left: app goes to background
            foreground = false;
            setState(TYPE_MAY_STOP);
        }
        logActivityState(activity, TYPE_MAY_STOP + 1); // transform to onStop activity state
    }

    /**
     * Returns screen state
     *
     * @return true if screen is interactive (awake+unlocked), false - otherwise
     */

    @SuppressWarnings("deprecation")
    public final boolean isScreenOn() {
        int apiVersion = Build.VERSION.SDK_INT;
        // isInteractive reports whether the device is awake; the keyguard check below adds the
        // locked state.
        boolean isScreenOn = powerManager.isInteractive();
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "[Screen] Is interactive: " + isScreenOn);
        }
        boolean isPhoneLocked = false;
        if (!skipKeyguard) {
            isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "[Screen] Is locked: " + isPhoneLocked);
            }
        }
        // Example: a screen that is awake but locked gives false, unless skipKeyguard is set.
        return isScreenOn && !isPhoneLocked;
    }

    public final synchronized void notifyState() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            switch (state) {
                case TYPE_STARTED: {
                    taskRunner.startServiceDelayed(this::startSessionService);
                    Log.i(TAG, "[Session] started");
                    break;
                }
                case TYPE_STOPPED: {
                    Log.i(TAG, "[Session] stopped");
                    taskRunner.stopService(this::stopSessionService);
                    break;
                }
                case TYPE_MAY_STOP: {
                    Log.i(TAG, "[Session] may_stop");
                    break;
                }
                case TYPE_MERGED: {
                    Log.i(TAG, "[Session] merged");
                    break;
                }
            }
        }
        // Published at every log level; PropertyStore subscribes here through getStateObservable.
        stateSubject.onNext(state);
    }

    /**
     * Helper method to log activity transitions in log
     *
     * @param activity - activity to log transition
     * @param type - activity transition type
     */
    public final void logActivityState(Activity activity, int type) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            String name = activity.getClass().getSimpleName();
            switch (type) {
                case TYPE_STARTED: {
                    Log.i(TAG, "[ActivityState] Started : " + name);
                    break;
                }
                case TYPE_STOPPED: {
                    Log.i(TAG, "[ActivityState] Destroyed : " + name);
                    break;
                }
                case TYPE_MAY_STOP: {
                    Log.i(TAG, "[ActivityState] Paused : " + name);
                    break;
                }
                case TYPE_MAY_STOP + 1: {
                    Log.i(TAG, "[ActivityState] Stopped : " + name);
                    break;
                }
                case TYPE_STARTED + 1: {
                    Log.i(TAG, "[ActivityState] Resumed : " + name);
                    break;
                }
                case TYPE_STARTED - 1: {
                    Log.i(TAG, "[ActivityState] Created : " + name);
                    break;
                }
            }
        }
        // Skips creating the Pair when nobody is listening.
        if (activitySubject.hasObservers()) {
            activitySubject.onNext(new Pair<>(type, activity));
        }
    }

    /**
     * Removing first keeps at most one pending message per code, so each call restarts the
     * countdown.
     */
    public final void sendDelayedMessage(int delay, long delayMillis) {
        handler.removeMessages(delay);
        handler.sendEmptyMessageDelayed(delay, delayMillis);
    }

    @SuppressLint("SwitchIntDef")
    public final synchronized void setState(int type) {
        // A repeated state, a start with the screen off or locked, and a MAY_STOP with no pending
        // session are all ignored.
        if (state == type) return;
        if (type == TYPE_STARTED && !isScreenOn()) return;
        if (type == TYPE_MAY_STOP && !pendingStop) return;

        switch (state) {
            case TYPE_STARTED: {
                if (type == TYPE_STOPPED) {
                    // STARTED reaches STOPPED by publishing MAY_STOP first, so observers always
                    // see MAY_STOP before STOPPED.
                    state = TYPE_MAY_STOP;
                    notifyState();
                }
                break;
            }
            case TYPE_MAY_STOP: {
                // Restart within the timeout: the pending stop is cancelled, MERGED is published,
                // and the state returns to STARTED with no stats entry. Example: the last activity
                // stops at 0 ms and another resumes at 1500 ms, before the 2000 ms timer fires.
                if (type == TYPE_STARTED && pendingStop) {
                    cancelMessages(MSG_WHAT_DELAY);
                    state = TYPE_MERGED;
                    notifyState();
                    state = TYPE_STARTED;
                    return;
                }
                break;
            }
            case TYPE_STOPPED: {
                if (type == TYPE_MAY_STOP) {
                    return;
                }
                break;
            }
        }
        state = type;
        // Only the final state of each accepted transition is recorded.
        sessionStats.putSessionEvent(new Date(), state);

        switch (state) {
            case TYPE_STARTED: {
                // Arms pendingStop so that later MAY_STOP requests pass the guard above.
                pendingStop = true;
                break;
            }
            case TYPE_MAY_STOP: {
                // Starts or restarts the timeoutMillis countdown; when it expires, handleMessage
                // requests STOPPED.
                sendDelayedMessage(MSG_WHAT_DELAY, timeoutMillis);
                break;
            }
            case TYPE_STOPPED: {
                pendingStop = false;
                break;
            }
        }
        notifyState();
    }

    /**
     * Returns null as the Unit result of the callback passed to taskRunner. If appContext has
     * already been cleared, startTracking does nothing.
     */
    private Unit startSessionService() {
        SessionService.startTracking(appContext.get());
        return null;
    }

    private Unit stopSessionService() {
        SessionService.stopTracking(appContext.get());
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT_DELAY: {
                // Timer expiry: from MAY_STOP this ends the session.
                setState(TYPE_STOPPED);
                break;
            }
            case MSG_WHAT_DISPOSE_SCREEN_OBSERVABLE: {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Dispose screen state observable");
                }
                // Skips the dispose if it was already done.
                if (screenDisposable != null) {
                    screenDisposable.dispose();
                    screenDisposable = null;
                }
                break;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * Stop tracking session with TYPE_STOPPED event and notify STOP state immediately.
     */
    public void forceStop() {
        // Drops any pending timeout so the stop takes effect now. From STARTED this publishes
        // MAY_STOP and then STOPPED; from MAY_STOP it goes straight to STOPPED.
        cancelMessages(MSG_WHAT_DELAY);
        setState(TYPE_STOPPED);
    }

    public LinkedMap<Integer, WeakReference<Activity>> getActivityMap() {
        return activityMap;
    }

}
