package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Drawables of the editor tool panels.
 */
public final class DrawableRes {
    public static final int paletteSelector = R.drawable.tools_palette_selector;
    public static final int rotation_indicator = R.drawable.tools_rotation_indicator;
    public static final int colorSelector = R.drawable.tools_color_selector;
    public static final int bg_selected_font = R.drawable.bg_selected_font;
    public static final int e = R.drawable.ic_tools_check;
    public static final int o = R.drawable.ic_tools_pro;
}
