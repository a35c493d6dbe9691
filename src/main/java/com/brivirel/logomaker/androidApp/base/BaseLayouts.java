/*
 * Exposes the content_base layout resource ID as a constant.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseLayouts {
  public static final int layoutId = R.layout.content_base;
}
