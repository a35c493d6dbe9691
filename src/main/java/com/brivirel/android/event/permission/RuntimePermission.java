/*
 * Permission group that counts as granted when any of its member permissions is granted for the
 * app.
 */
package com.brivirel.android.event.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class RuntimePermission extends Permission {

  @NonNull public final String[] permissions;

  public RuntimePermission(@NonNull String name, @NonNull String[] permissions) {
    super(name);
    this.permissions = permissions;
  }

  @Override
  public boolean checkPermission(@NonNull Context context) {
    // A result equal to -2 makes the whole check return false at once, whatever members came
    // before.
    final int UNKNOWN = -2;
    final int GRANTED = PackageManager.PERMISSION_GRANTED;
    final int DENIED = PackageManager.PERMISSION_DENIED;

    int code = DENIED;

    for (String permission : permissions) {
      int result = androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
      if (result == UNKNOWN) return false;
      if (result == GRANTED) code = result;
    }
    // For example, members that are denied then granted end with code GRANTED, so the result is
    // true; an empty array leaves DENIED and returns false.
    return code == GRANTED;
  }

  @Override
  public String toString() {
    return "RuntimePermission{"
        + "mName='"
        + name
        + '\''
        + ", mPermissions="
        + Arrays.toString(permissions)
        + '}';
  }
}
