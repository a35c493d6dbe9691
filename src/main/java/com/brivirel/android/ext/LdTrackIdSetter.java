/*
 * Same setLdTrackId(String) contract as LdTrackIdReceiver, declared as a separate type.
 */
package com.brivirel.android.ext;

public interface LdTrackIdSetter {
    void setLdTrackId(String ldTrackId);
}
