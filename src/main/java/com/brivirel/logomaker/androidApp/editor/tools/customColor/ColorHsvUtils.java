/*
 * Thin wrappers over android.graphics.Color that convert between packed color ints and hue,
 * saturation and value triples.
 */
package com.brivirel.logomaker.androidApp.editor.tools.customColor;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class ColorHsvUtils {

    @NonNull
    public static final float[] toHsv(@ColorInt int color) {
        float[] hsv = new float[3];
        // Fills hue from 0 to 360 and saturation and value from 0 to 1; alpha is lost.
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    @ColorInt
    public static final int fromHsv(float h, float s, float v) {
        // HSVToColor returns an opaque color with alpha 0xFF.
        return Color.HSVToColor(new float[]{h, s, v});
    }

}
