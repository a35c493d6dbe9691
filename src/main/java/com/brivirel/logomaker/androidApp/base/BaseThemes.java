/*
 * Exposes the white status bar theme resource ID as a constant.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseThemes {
  public static final int themeId = R.style.Theme_WhiteStatusBar;
}
