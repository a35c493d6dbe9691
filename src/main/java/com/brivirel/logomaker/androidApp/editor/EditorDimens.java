/*
 * Gives dimension resource ids as constants for drawing colour cells and the hue slider. Each
 * value is an id, not a size, and is turned into pixels through Resources before use.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Dimensions of the colour cells and the custom colour picker.
 */
public final class EditorDimens {
    public static final int colorCornerRadius = R.dimen.tools_color_corner_radius;
    public static final int selectedColorInset = R.dimen.tools_selected_color_inset;
    public static final int selectedColorStrokeWidth = R.dimen.tools_selected_color_stroke_width;
    public static final int hueSliderHorizontalPadding = R.dimen.tools_hue_slider_horizontal_padding;
    public static final int hueSliderTrackHeight = R.dimen.tools_hue_slider_track_height;
}
