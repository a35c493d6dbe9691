package com.brivirel.logomaker.androidApp.base;

public final class BaseDimens {
  /**
   * The margins point at generic dimension resources, so changing those resources changes them
   * too.
   */
  public static final int cornerRadius = R.dimen.cornerRadius;

  public static final int horizontalMargin = R.dimen.dimen_10;

  public static final int verticalMargin = R.dimen.dimen_8;
}
