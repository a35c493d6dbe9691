/*
 * Collects drawable resource ids as int constants. There is one picture per logo style, named to
 * match the constants in StyleNameRes, followed by the foreground and background drawables for
 * option rows and their icons in the picked and unpicked states. The values are resource ids, so
 * they must be resolved through a Context or Resources before drawing.
 */
package com.brivirel.logomaker.androidApp.logoOptions;

import com.brivirel.logo.maker.R;

/**
 * Pictures of the logo styles and the selection backgrounds of the option rows.
 */
public final class StyleImageRes {
    public static final int active = R.drawable.style_active;
    public static final int calm = R.drawable.style_calm;
    public static final int classic = R.drawable.style_classic;
    public static final int modern = R.drawable.style_modern;
    public static final int hiTech = R.drawable.style_hi_tech;
    public static final int hip = R.drawable.style_hip;
    public static final int reliable = R.drawable.style_reliable;
    public static final int fresh = R.drawable.style_fresh;
    public static final int futuristic = R.drawable.style_futuristic;
    public static final int creative = R.drawable.style_creative;
    public static final int selectedForeground = R.drawable.options_selected_foreground;
    public static final int selectedBackground = R.drawable.options_selected_background;
    public static final int unselectedBackground = R.drawable.options_unselected_background;
    public static final int selectedIconBackground = R.drawable.options_selected_icon_background;
    public static final int unselectedIconBackground = R.drawable.options_unselected_icon_background;
}
