/*
 * Keeps one process-wide holder of an app-private SharedPreferences file and its
 * RxSharedPreferences wrapper, and hands out reactive Preference objects for a few fixed string
 * keys. Callers go through getInstance(Context), which initializes the shared instance before
 * returning it. The key getters dereference rxPrefs, so they work only after init has run at least
 * once.
 */
package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class RxAppPreferences {
    public RxSharedPreferences rxPrefs;
    public SharedPreferences sharedPreferences;

    public static final class SingletonHolder {
        public static final RxAppPreferences instance = new RxAppPreferences();

        public static RxAppPreferences getInstance() {
            return instance;
        }
    }

    public RxAppPreferences() { }

    public static RxAppPreferences getInstance(Context context) {
        SingletonHolder.getInstance().init(context);
        return SingletonHolder.getInstance();
    }

    public synchronized void init(Context context) {
        // Makes init idempotent: only the first call opens the file, and later calls keep the
        // existing preferences even if given another Context.
        if (sharedPreferences != null) {
            return;
        }
        // The application context is used because the holder lives for the whole process.
        sharedPreferences = context.getApplicationContext().getSharedPreferences("apalonplatfromcommon", Context.MODE_PRIVATE);
        rxPrefs = RxSharedPreferences.create(sharedPreferences);
    }

    public Preference<String> getProductIdPreference() {
        return rxPrefs.getString("k4", "");
    }

    public Preference<String> getInstallerPref() {
        return rxPrefs.getString("k2", "");
    }
    public Preference<String> getLdTrackIdPref() {
        return rxPrefs.getString("k1", "");
    }
    public Preference<String> getSubscriptionProcessorPref(String defaultVal) {
        return rxPrefs.getString("k5", defaultVal);
    }

    public Preference<String> getSubscriptionStatusPref(String defaultVal) {
        return rxPrefs.getString("k3", defaultVal);
    }
}
