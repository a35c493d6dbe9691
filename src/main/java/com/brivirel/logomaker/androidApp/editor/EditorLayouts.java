/*
 * Holds resource ids as int constants, four colour-panel layouts and four effect-panel titles. The
 * names do not track the strings: shadow_settings_title holds the glow title, and SHADOW_PANEL
 * holds the shadow title. Each value is only an id that callers inflate or resolve themselves.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Colour panel layouts, and the titles of the effect settings panels.
 */
public final class EditorLayouts {
    public static final int itemCustomColor = R.layout.item_custom_color;
    public static final int itemColorsDivider = R.layout.item_colors_divider;
    public static final int itemSpecificColor = R.layout.item_specific_color;
    public static final int fragmentCustomColor = R.layout.fragment_custom_color;
    public static final int SHADOW_PANEL = R.string.tools_shape_shadow_title;
    public static final int outline = R.string.tools_outline_title;
    public static final int stroke = R.string.tools_stroke_settings_title;
    public static final int shadow_settings_title = R.string.tools_shape_glow_title;
}
