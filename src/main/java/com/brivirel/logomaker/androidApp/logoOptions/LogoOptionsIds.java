/*
 * Keeps the two color resource ids as constants; they are ids to resolve through resources, not
 * color values.
 */
package com.brivirel.logomaker.androidApp.logoOptions;

import com.brivirel.logo.maker.R;

/**
 * Tints of a category icon, picked or not.
 */
public final class LogoOptionsIds {
    public static final int selectedIconColor = R.color.features_selected_icon;
    public static final int defaultIconColor = R.color.features_default_icon;
}
