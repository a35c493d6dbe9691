/*
 * Holds string resource ids for the ten logo styles, one per style and named like the matching
 * drawables in StyleImageRes. A style's label and picture can therefore be paired by constant
 * name. Resolve the ids through a Context to get the text.
 */
package com.brivirel.logomaker.androidApp.logoOptions;

import com.brivirel.logo.maker.R;

/**
 * Names of the logo styles.
 */
public final class StyleNameRes {
    public static final int active = R.string.style_active;
    public static final int calm = R.string.style_calm;
    public static final int classic = R.string.style_classic;
    public static final int modern = R.string.style_modern;
    public static final int hiTech = R.string.style_hi_tech;
    public static final int hip = R.string.style_hip;
    public static final int reliable = R.string.style_reliable;
    public static final int fresh = R.string.style_fresh;
    public static final int futuristic = R.string.style_futuristic;
    public static final int creative = R.string.style_creative;
}
