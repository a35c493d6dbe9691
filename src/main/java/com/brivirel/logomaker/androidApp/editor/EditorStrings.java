/*
 * Gives each of the eleven tool-strip titles a named int field holding its R.string id. A value is
 * only an id, so a caller still turns it into text with getString or hands it to a TextView.
 * Changing a field here changes the title wherever that field is read.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Titles of the tool strip.
 */
public final class EditorStrings {
    public static final int colorTitle = R.string.tools_color_title;
    public static final int strokeTitle = R.string.tools_stroke_title;
    public static final int opacityTitle = R.string.tools_opacity_title;
    public static final int fontTitle = R.string.tools_font_title;
    public static final int textSizeTitle = R.string.tools_text_size_title;
    public static final int styleTitle = R.string.tools_style_title;
    public static final int alignTitle = R.string.tools_align_title;
    public static final int effectsTitle = R.string.tools_effects_title;
    public static final int letterTitle = R.string.tools_letter_title;
    public static final int lineTitle = R.string.tools_line_title;
    public static final int rotateTitle = R.string.tools_rotate_title;
}
