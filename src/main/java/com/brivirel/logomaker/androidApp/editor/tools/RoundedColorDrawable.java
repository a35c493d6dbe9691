/*
 * A GradientDrawable preset to one fill color, with all corners rounded by the same radius.
 */
package com.brivirel.logomaker.androidApp.editor.tools;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

/**
 * Solid color drawable with rounded corners
 */
public final class RoundedColorDrawable extends GradientDrawable {
    /**
     * radiusPx is in pixels, not dp, so callers must convert for screen density themselves.
     */
    public RoundedColorDrawable(@ColorInt int color, float radiusPx) {
        super();

        setColor(color);
        setCornerRadius(radiusPx);
    }
}
