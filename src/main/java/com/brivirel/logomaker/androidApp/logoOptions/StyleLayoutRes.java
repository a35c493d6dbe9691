/*
 * Holds the grid item layout id; it points at the logo_options_header layout.
 */
package com.brivirel.logomaker.androidApp.logoOptions;

import com.brivirel.logo.maker.R;

/**
 * The item layout of the style grid.
 */
public final class StyleLayoutRes {
    public static final int styleItem = R.layout.logo_options_header;
}
