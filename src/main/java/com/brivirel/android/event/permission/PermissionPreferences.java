/*
 * Persists each permission's last seen state and a change counter in the private "sdk_perm"
 * SharedPreferences file.
 */
package com.brivirel.android.event.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class PermissionPreferences {

  @NonNull public final SharedPreferences prefs;

  public PermissionPreferences(@NonNull Context context) {
    this.prefs = context.getSharedPreferences("sdk_perm", Context.MODE_PRIVATE);
  }

  public boolean getState(@NonNull String permission, boolean defValue) {
    // State keys are "pg:" plus the name; counters use "pg:counter:" plus the name, so the two
    // never collide.
    return prefs.getBoolean("pg:" + permission, defValue);
  }

  /**
   * Returns the new value: for example, 0 stored gives 1 saved and returned. apply writes to disk
   * asynchronously but updates the in-memory value at once.
   */
  public int incrementCounter(@NonNull String permission) {
    int count = getCounter(permission);
    prefs.edit().putInt("pg:counter:" + permission, ++count).apply();
    return count;
  }

  public final int getCounter(@NonNull String permission) {
    return prefs.getInt("pg:counter:" + permission, 0);
  }

  public void setState(@NonNull String permission, boolean state) {
    prefs.edit().putBoolean("pg:" + permission, state).apply();
  }
}
