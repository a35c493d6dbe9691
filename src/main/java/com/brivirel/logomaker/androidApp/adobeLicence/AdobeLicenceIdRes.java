/*
 * Exposes the button view ID that LicenceBinding looks up.
 */
package com.brivirel.logomaker.androidApp.adobeLicence;

import com.brivirel.logo.maker.R;

public final class AdobeLicenceIdRes {
  public static final int buttonId = R.id.button;
}
