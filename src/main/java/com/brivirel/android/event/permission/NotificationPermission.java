/*
 * Notification permission whose state comes from whether notifications are enabled for the app.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

public class NotificationPermission extends Permission {
  public NotificationPermission() {
    super("Notifications");
  }

  @Override
  public boolean isGranted() {
    // True makes the tracker assume enabled when nothing is stored yet, so enabled notifications
    // are not logged as a change on the first check.
    return true;
  }

  @Override
  public boolean checkPermission(@NonNull Context context) {
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }
}
