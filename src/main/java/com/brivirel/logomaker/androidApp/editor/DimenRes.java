/*
 * Maps short field names to dimension resource ids for the editor canvas, the selection and the
 * tool panels, so callers read DimenRes fields instead of R.dimen names. Each value is a resource
 * id, not a size, and must be resolved through Resources, for example with getDimensionPixelSize,
 * before it is used.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Dimensions of the editor and its tool panels, named as the code reads them.
 */
public final class DimenRes {
    public static final int canvasTopGap = R.dimen.editor_canvas_top_gap;
    public static final int handleSize = R.dimen.editor_handle_size;
    /**
     * margin reads the selection margin resource, not a general layout margin.
     */
    public static final int margin = R.dimen.editor_selection_margin;
    public static final int colorItemSpacing = R.dimen.tools_color_item_spacing;
    /**
     * Start and end spacing of the colour list are separate resources, so the two ends of the list
     * can differ from the spacing between items.
     */
    public static final int colorListSpacingStart = R.dimen.tools_color_list_spacing_start;
    public static final int colorListSpacingEnd = R.dimen.tools_color_list_spacing_end;
    public static final int colorsOuterSpacing = R.dimen.tools_colors_outer_spacing;
    public static final int colorsItemSpacing = R.dimen.tools_colors_item_spacing;
    public static final int colorsDividerSpacing = R.dimen.tools_colors_divider_spacing;
    public static final int overrideColorItemSize = R.dimen.tools_override_color_item_size;
    public static final int effectsCornerRadius = R.dimen.tools_effects_corner_radius;
    public static final int innerInset = R.dimen.tools_inner_inset;
    public static final int strokeWidth = R.dimen.tools_stroke_width;
    public static final int layerColorCornerRadius = R.dimen.tools_layer_color_corner_radius;
    public static final int layerColorInset = R.dimen.tools_layer_color_inset;
    public static final int layerColorStroke = R.dimen.tools_layer_color_stroke;
    public static final int overrideColorCornerRadius = R.dimen.tools_override_color_corner_radius;
    public static final int paletteCornerRadius = R.dimen.tools_palette_corner_radius;
    /**
     * The rotation fields keep snake_case names that match their resource names, unlike the
     * camelCase fields above.
     */
    public static final int rotation_scroll_width = R.dimen.rotation_scroll_width;
    public static final int rotation_ticks_margin = R.dimen.rotation_ticks_margin;
    public static final int rotation_tick_width = R.dimen.rotation_tick_width;
    public static final int rotation_bottom_offset = R.dimen.rotation_bottom_offset;
}
