/*
 * Builds the Permission Change event with the name, a Yes/No state, a source label and the change
 * counter, all stored as strings in mData.
 */
package com.brivirel.android.event.permission;

import androidx.annotation.NonNull;

import com.brivirel.android.event.Event2;

public class PermissionChangeEvent extends Event2 {

  public PermissionChangeEvent(
      @NonNull String name, final boolean granted, int source, final int counter) {
    super("Permission Change", "Permission");
    mData.putString("Permission", name);
    mData.putString("State", granted ? "Yes" : "No");
    mData.putString("Source", sourceName(source));
    mData.putString("Counter", String.valueOf(counter));
  }

  @NonNull
  public final String sourceName(int source) {
    // 0 maps to Settings, 1 to Runtime, and any other code to Custom.
    switch (source) {
      case 0:
        return "Settings";
      case 1:
        return "Runtime";
      default:
        return "Custom";
    }
  }
}
