/*
 * Subclasses supply the text that LogReporter joins into its missed-distribution report.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

/**
 * Why Houston could not get its config from the network.
 */
public abstract class LogReason {
    @NonNull
    public abstract String getDescription();
}
