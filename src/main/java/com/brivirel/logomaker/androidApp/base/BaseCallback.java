/*
 * A single refresh hook that callers use to ask an implementer to reload.
 */
package com.brivirel.logomaker.androidApp.base;

public interface BaseCallback {
  void refresh();
}
