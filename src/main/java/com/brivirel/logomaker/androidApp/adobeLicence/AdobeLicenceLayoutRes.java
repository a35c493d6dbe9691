/*
 * Exposes the licence layout resource ID as a constant.
 */
package com.brivirel.logomaker.androidApp.adobeLicence;

import com.brivirel.logo.maker.R;

public final class AdobeLicenceLayoutRes {
  public static final int layoutId = R.layout.licence;
}
