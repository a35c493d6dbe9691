/*
 * Lists the modules, each keyed by the class name of its initializer. getModuleInitializer creates
 * an initializer by reflection at most once, under the lock of its enum constant, and caches the
 * result, including null after a failure. getBeforeInit and getAfterInit derive two progress
 * values for each module from its position in the declaration.
 */
package com.brivirel.android.module;

import androidx.annotation.Nullable;

import timber.log.Timber;

/**
 * The platform modules. Each names the class of its initializer; a module whose class is not in
 * the app has no initializer and is skipped at install. The initializer is created once, so every
 * caller gets the same instance that was installed.
 */
public enum ModuleType {
    Analytics("com.brivirel.android.AnalyticsModuleInitializer"),
    Adjust("com.brivirel.android.AdjustInitModule"),
    TransactionManager("com.brivirel.android.transaction.manager.TransactionManagerInitializer"),
    Am4("com.brivirel.am4.Am4ModuleInitializer"),
    BigFoot("com.brivirel.bigfoot.BigFootModuleInitializer"),
    SessionTracker("com.brivirel.android.sessiontracker.SessionTrackerInitializer"),
    Consent("com.brivirel.consent.ConsentModuleInitializer"),
    Advertiser("com.brivirel.android.advertiser.AdvertiserModuleInitializer"),
    Auth("com.brivirel.android.auth.AuthModuleInitializer"),
    Web("com.brivirel.android.web.WebModule"),
    Houston("com.brivirel.android.houston.HoustonModule"),
    Oem("com.brivirel.android.oem.OemModuleInitializer");

    private final String initializerClassName;
    private ModuleInitializer initializer;
    /**
     * Set before the creation attempt so that a missing or failing class is not tried again; later
     * calls return the cached null.
     */
    private boolean resolved;

    ModuleType(String initializerClassName) {
        this.initializerClassName = initializerClassName;
    }

    public String getInitializerClassName() {
        return initializerClassName;
    }

    /**
     * @return the module's initializer, or null when its class is not in the app or cannot be
     * created
     */
    @Nullable
    public synchronized ModuleInitializer getModuleInitializer() {
        if (!resolved) {
            resolved = true;
            try {
                // Needs a public no-argument constructor. A class that is present but is not a
                // ModuleInitializer fails the cast, which is caught and logged as an error below.
                initializer = (ModuleInitializer) Class.forName(initializerClassName)
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Timber.d("module %s is not in the app", name());
            } catch (Exception e) {
                Timber.e(e, "module %s initializer cannot be created", name());
            }
        }
        return initializer;
    }

    /** Value pushed into Platforms.subject just before the module is initialized. */
    public long getBeforeInit() {
        // Derived from ordinal(), so every module gets its own pair of values and reordering the
        // constants changes them: Analytics (0) gives 0 and 1, and Am4 (3) gives 6 and 7.
        return ordinal() * 2L;
    }

    /** Value pushed into Platforms.subject just after the module is initialized. */
    public long getAfterInit() {
        return ordinal() * 2L + 1L;
    }

    public void logModuleConfigAbsent() {
        Timber.w("config for module %s absent", name());
    }
}
