/*
 * Holds drawable resource ids for the editor canvas and its tool panels, under the names the
 * editor code uses. Each value is an id and is turned into a Drawable with a Context, for example
 * through ContextCompat.getDrawable, before it is drawn.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Drawables of the editor and its tool panels, named as the code reads them.
 */
public final class DrawableRes {
    public static final int delete = R.drawable.editor_delete;
    public static final int duplicate = R.drawable.editor_duplicate;
    public static final int paletteSelector = R.drawable.tools_palette_selector;
    public static final int rotation_indicator = R.drawable.tools_rotation_indicator;
    public static final int colorSelector = R.drawable.tools_color_selector;
    public static final int bg_selected_font = R.drawable.bg_selected_font;
    public static final int e = R.drawable.ic_tools_check;
    public static final int o = R.drawable.ic_tools_pro;
}
