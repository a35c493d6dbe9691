/*
 * Formats a boolean as the string "Yes" or "No" for analytics values.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics;

public final class AnalyticsFormat {

    public static final String toYesNo(boolean value) {
        return value ? "Yes" : "No";
    }
}
