/*
 * Converts a packed color int into a shared Color by pulling out its red, green and blue bytes;
 * alpha is dropped.
 */
package com.brivirel.logomaker.androidApp.editor.tools;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.brivirel.logomaker.shared.domain.entity.Color;

public final class ColorMapper {
    @NonNull
    public static final Color toColor(@ColorInt int colorInt) {
        // Each channel is shifted, then masked, so 0xFF336699 gives 51, 102 and 153.
        return new Color(
                colorInt >> 16 & 0xff,
                colorInt >> 8 & 0xff,
                colorInt & 0xff
        );
    }
}
