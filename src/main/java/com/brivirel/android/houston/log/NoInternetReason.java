/*
 * LogReason whose description is the fixed code "no_internet", held in a public final field and
 * returned by getDescription.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

public final class NoInternetReason extends LogReason {
    @NonNull
    public final String reason = "no_internet";

    @Override
    @NonNull
    public String getDescription() {
        return this.reason;
    }
}
