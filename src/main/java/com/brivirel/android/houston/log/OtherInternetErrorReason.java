/*
 * LogReason whose description is the fixed code "other_internet_error", held in a public final
 * field and returned by getDescription.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

public final class OtherInternetErrorReason extends LogReason {
    @NonNull
    public final String reason = "other_internet_error";

    @Override
    @NonNull
    public String getDescription() {
        return this.reason;
    }
}
