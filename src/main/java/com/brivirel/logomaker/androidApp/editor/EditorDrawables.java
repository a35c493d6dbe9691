/*
 * Holds the drawable resource ids of the tool strip icons, one constant per icon, for the colour,
 * stroke, text, effects and rotation tools. Each value is only an id, and code turns it into a
 * Drawable with a Context before setting it on an icon view.
 */
package com.brivirel.logomaker.androidApp.editor;

import com.brivirel.logo.maker.R;

/**
 * Icons of the tool strip.
 */
public final class EditorDrawables {
    public static final int colorIcon = R.drawable.ic_tool_color;
    public static final int strokeIcon = R.drawable.ic_tool_stroke;
    public static final int opacityIcon = R.drawable.ic_tool_opacity;
    public static final int fontIcon = R.drawable.ic_tool_font;
    public static final int textSizeIcon = R.drawable.ic_tool_text_size;
    public static final int styleIcon = R.drawable.ic_tool_style;
    public static final int alignIcon = R.drawable.ic_tool_align;
    public static final int effectsIcon = R.drawable.ic_tool_effects;
    public static final int letterIcon = R.drawable.ic_tool_letter;
    public static final int lineIcon = R.drawable.ic_tool_line;
    public static final int rotateIcon = R.drawable.ic_tool_rotate;
}
