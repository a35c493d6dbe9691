/*
 * Event reporting one permission's current state as a prefixed key and a Yes/No value, also
 * exposed as a pair for user properties.
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.brivirel.android.event.Event2;

public class ForegroundSessionEvent extends Event2 {

  @NonNull public final Pair<String, String> permissionState;

  public ForegroundSessionEvent(final String permission, final boolean state) {
    super("Foreground Session");
    // For example, Notifications enabled gives ("Permission Notifications", "Yes").
    this.permissionState = new Pair<>("Permission " + permission, state ? "Yes" : "No");
    mData.putString(permissionState.first, permissionState.second);
  }

  @NonNull
  public Pair<String, String> getPermissionState() {
    return permissionState;
  }
}
