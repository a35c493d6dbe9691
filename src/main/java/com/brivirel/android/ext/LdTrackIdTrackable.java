/*
 * Contract for components that record an LdTrackId together with an AppConfig.
 */
package com.brivirel.android.ext;

import com.brivirel.android.config.AppConfig;

public interface LdTrackIdTrackable {
    void trackLdTrackId(String ldTrackId, AppConfig config);
}
