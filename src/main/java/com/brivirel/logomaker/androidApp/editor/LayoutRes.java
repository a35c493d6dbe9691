/*
 * Collects the layout ids of the editor's views, tool fragments and list rows as int constants
 * that adapters and fragments use by name. Several fields share a value, which matters wherever a
 * view type is compared with one of them. Every field is just the R.layout id on its right.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Layouts of the editor, its tool panels and their list items. A static item's layout is also its view
 * type, so the names that stand for the same row point at the same layout.
 */
public final class LayoutRes {
    public static final int selectionView = R.layout.editor_selection_view;
    public static final int editorIconRow = R.layout.editor_icon_row;
    public static final int editorSlider = R.layout.editor_slider;
    public static final int tabItem = R.layout.item_tool_tab;
    public static final int colorItem = R.layout.item_tool_color;
    public static final int fragmentColors = R.layout.fragment_colors;
    /**
     * colorsBackItem and colorsDividerItem hold the same ids as EditorLayouts.itemCustomColor and
     * itemColorsDivider, so either class can name those rows.
     */
    public static final int colorsBackItem = R.layout.item_custom_color;
    public static final int colorsDividerItem = R.layout.item_colors_divider;
    public static final int fragmentExpandedColor = R.layout.fragment_expanded_color;
    /**
     * recentColorsHeader, appColorsHeader and globalColorsHeader equal overrideStaticItem,
     * overrideSecondaryStaticItem and customColorItem in that order, so a check such as viewType
     * == recentColorsHeader is also true for an overrideStaticItem row.
     */
    public static final int recentColorsHeader = R.layout.item_override_header;
    public static final int appColorsHeader = R.layout.item_override_secondary_header;
    public static final int globalColorsHeader = R.layout.item_override_custom_color;
    public static final int overrideStaticItem = R.layout.item_override_header;
    public static final int overrideSecondaryStaticItem = R.layout.item_override_secondary_header;
    public static final int customColorItem = R.layout.item_override_custom_color;
    public static final int layerColorItem = R.layout.item_layer_color;
    public static final int overrideColorItem = R.layout.item_override_color;
    /**
     * From here on the field names either copy the layout names or, for C, F, H and i, are single
     * letters; in every case the R.layout id on the right is what a caller gets.
     */
    public static final int fragment_collapsed_font = R.layout.fragment_collapsed_font;
    public static final int item_collapsed_font = R.layout.item_collapsed_font;
    public static final int C = R.layout.item_expanded_font;
    public static final int F = R.layout.item_fonts_divider;
    public static final int H = R.layout.item_font_tag;
    public static final int i = R.layout.fragment_font_size;
    public static final int fragment_rotate = R.layout.fragment_rotate;
    public static final int fragment_slider_range = R.layout.fragment_slider_range;
    public static final int fragment_text_align = R.layout.fragment_text_align;
    public static final int fragment_text_paint_settings = R.layout.fragment_text_paint_settings;
    public static final int fragment_shadow_settings = R.layout.fragment_shadow_settings;
    public static final int strokeShapeEffectSettings = R.layout.fragment_stroke_shape_effect_settings;
    public static final int shapeListItem = R.layout.item_shape;
}
