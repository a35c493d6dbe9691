/*
 * Holds the string resource id used as the default dialog title.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseStrings {
  /**
   * Default title of the DialogHelper dialog.
   */
  public static final int dialogTitle = R.string.dialog_title;
}
