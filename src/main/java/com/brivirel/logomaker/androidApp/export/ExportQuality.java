/*
 * Lists the two export sizes, each pairing a string id for its name with a pixel width and height
 * that the getters return unchanged.
 */
package com.brivirel.logomaker.androidApp.export;

import androidx.annotation.StringRes;

public enum ExportQuality {

    /**
     * Both sizes are square, so width equals height; for example, High gives 2048 × 2048 =
     * 4,194,304 pixels.
     */
    Medium(ExportStrings.mediumSizeName, 828, 828),
    High(ExportStrings.highSizeName, 2048, 2048);

    private final int nameResId;
    private final int width;
    private final int height;

    /**
     * nameResId must be a string id such as ExportStrings.highSizeName; Medium, at 828 × 828,
     * comes to 685,584 pixels, about a sixth of High.
     */
    ExportQuality(@StringRes int nameResId, int width, int height) {
        this.nameResId = nameResId;
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return height;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final int getWidth() {
        return width;
    }
}
