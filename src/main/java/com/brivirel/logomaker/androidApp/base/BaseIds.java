/*
 * Holds the resource ids of views in the shared layouts as plain int constants that other code
 * looks views up by.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseIds {
  /**
   * View ids of the shared layouts (content_base, layout_image_text).
   */
  public static final int button = R.id.button;

  public static final int divider = R.id.divider;

  public static final int title = R.id.title;

  public static final int subtitle = R.id.subtitle;

  public static final int upsellImage = R.id.upsellImage;

  public static final int icon = R.id.icon;

  public static final int editText = R.id.editText;
}
