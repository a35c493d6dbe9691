/*
 * Exposes the licence dialog's width dimen resource id as a constant.
 */
package com.brivirel.logomaker.androidApp.adobeLicence;

import com.brivirel.logo.maker.R;

public final class AdobeLicenceDimenRes {
  /**
   * Width of the licence dialog.
   */
  public static final int dialogWidth = R.dimen.licence_dialog_width;
}
