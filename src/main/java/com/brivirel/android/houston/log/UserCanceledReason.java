/*
 * LogReason whose description is the fixed code "user_canceled", held in a public final field and
 * returned by getDescription.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

public final class UserCanceledReason extends LogReason {
    @NonNull
    public final String reason = "user_canceled";

    @Override
    @NonNull
    public String getDescription() {
        return this.reason;
    }
}
