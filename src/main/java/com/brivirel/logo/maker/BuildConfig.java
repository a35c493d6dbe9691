package com.brivirel.logo.maker;

/**
 * Build facts of the app (what the Android Gradle plugin would generate).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brivirel.logo.maker";
    public static final String BUILD_TYPE = "release";
}
