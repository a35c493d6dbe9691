/*
 * Extends GradientDrawable so the last fill color set through setColor(int) can be read back with
 * getFillColor.
 */
package com.brivirel.logomaker.androidApp.editor;

import android.graphics.drawable.GradientDrawable;

public final class TintableGradientDrawable extends GradientDrawable {
    public Integer color;

    public final Integer getFillColor() {
        return this.color;
    }

    @Override
    public void setColor(int color) {
        // Recorded before delegating to the superclass, so the boxed field stays null until this
        // overload is first called.
        this.color = color;
        super.setColor(color);
    }
}
