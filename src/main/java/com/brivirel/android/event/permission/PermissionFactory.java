/*
 * Turns a permission group name into its Permission object.
 */
package com.brivirel.android.event.permission;

import androidx.annotation.NonNull;

public class PermissionFactory {

  @NonNull
  public static Permission create(@NonNull String permission) {
    switch (permission) {
      case "Notifications":
        return new NotificationPermission();
      default:
        // Any name other than Notifications becomes a runtime group whose member permissions come
        // from PermissionGroups.
        return new RuntimePermission(permission, PermissionGroups.getPermissions(permission));
    }
  }
}
