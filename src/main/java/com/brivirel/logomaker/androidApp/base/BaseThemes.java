package com.brivirel.logomaker.androidApp.base;

public final class BaseThemes {
  /**
   * Theme resource for screens with a white status bar.
   */
  public static final int themeId = R.style.Theme_WhiteStatusBar;
}
