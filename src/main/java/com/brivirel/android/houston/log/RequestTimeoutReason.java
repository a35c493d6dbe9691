/*
 * LogReason whose description is the fixed code "request_timeout", held in a public final field
 * and returned by getDescription.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

public final class RequestTimeoutReason extends LogReason {
    @NonNull
    public final String reason = "request_timeout";

    @Override
    @NonNull
    public String getDescription() {
        return this.reason;
    }
}
