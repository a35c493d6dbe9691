/*
 * Holds the view ids of the search box's text field and its purge button.
 */
package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseViewIds {
  /**
   * View ids of the search box (layout_search) that SearchLayout looks up.
   */
  public static final int searchEditText = R.id.searchEditText;

  public static final int purgeButton = R.id.purgeButton;
}
