/*
 * Base type for a tracked permission: a name, a live check against a Context, and a fallback
 * state. Equality and hashing use the name only, within the same concrete class.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class Permission {

  @NonNull public final String name;

  public Permission(@NonNull String name) {
    this.name = name;
  }

  public abstract boolean checkPermission(@NonNull Context context);

  /**
   * Fallback used by PermissionTracker when no state has been stored for this name.
   */
  public boolean isGranted() {
    return false;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Permission that = (Permission) o;
    return this.name.equals(that.name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return "Permission{" + "mName='" + name + '\'' + '}';
  }
}
