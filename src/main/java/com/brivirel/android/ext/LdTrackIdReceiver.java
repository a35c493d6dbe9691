/*
 * Single-method contract for components that accept an LdTrackId string.
 */
package com.brivirel.android.ext;

public interface LdTrackIdReceiver {
    void setLdTrackId(String ldTrackId);
}
