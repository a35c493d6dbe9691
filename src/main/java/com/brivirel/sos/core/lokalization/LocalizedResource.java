/*
 * Exposes a single integer resource id; both implementations here return a fixed value.
 */
package com.brivirel.sos.core.lokalization;

public interface LocalizedResource {
  int getResId();
}
