/*
 * Exposes two style resource IDs under constant names for a button and a dialog.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseStyles {
  public static final int buttonStyle = R.style.GreyButton;

  public static final int dialogStyle = R.style.WhiteRelativeLay;
}
