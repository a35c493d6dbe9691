package com.brivirel.logomaker.androidApp.adobeLicence;

public final class AdobeLicenceLayoutRes {
  /**
   * Layout whose root must be a LinearLayout for LicenceBinding.
   */
  public static final int layoutId = R.layout.licence;
}
