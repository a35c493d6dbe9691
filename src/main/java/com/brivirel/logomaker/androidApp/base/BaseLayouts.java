package com.brivirel.logomaker.androidApp.base;

public final class BaseLayouts {
  /**
   * Layout bound by BaseContentBinding.
   */
  public static final int layoutId = R.layout.content_base;
}
