package com.brivirel.logomaker.androidApp.base;

import com.brivirel.logo.maker.R;

public final class BaseDimens {
  /**
   * SearchLayout draws these: the search icon, the idle and the focused search box backgrounds.
   */
  public static final int cornerRadius = R.drawable.ic_search;

  public static final int horizontalMargin = R.drawable.bg_search;

  public static final int verticalMargin = R.drawable.bg_search_focused;
}
