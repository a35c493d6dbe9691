/*
 * LogReason whose description is the fixed code "legacy_ldtrackid", held in a public final field
 * and returned by getDescription.
 */
package com.brivirel.android.houston.log;

import androidx.annotation.NonNull;

public final class LegacyLdTrackIdReason extends LogReason {
    @NonNull
    public final String reason = "legacy_ldtrackid";

    @Override
    @NonNull
    public String getDescription() {
        return this.reason;
    }
}
