/*
 * Exposes the colorBase colour resource ID as a constant.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseColorRes {
  public static final int baseColorId = R.color.colorBase;
}
