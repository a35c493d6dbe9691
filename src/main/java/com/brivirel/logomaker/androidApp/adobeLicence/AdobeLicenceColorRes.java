/*
 * Exposes one colour resource ID, white_high_emphasis, for the licence package.
 */
package com.brivirel.logomaker.androidApp.adobeLicence;

import com.brivirel.logo.maker.R;

public final class AdobeLicenceColorRes {
  public static final int colorId = R.color.white_high_emphasis;
}
