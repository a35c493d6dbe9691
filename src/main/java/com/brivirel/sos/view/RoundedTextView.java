/*
 * Rounds the corners of the view's plain color background by replacing it with a GradientDrawable
 * of the same color. The constructor reads the radius attribute and converts the ColorDrawable,
 * throwing for any other background. Later color and radius changes reuse that same drawable, and
 * the cornerRadius field mirrors the radius last applied.
 */
package com.brivirel.sos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivirel.sos.StyleableIds;

/**
 * A text view whose color background is drawn with rounded corners.
 * The background set on the view must be a color.
 */
public class RoundedTextView extends AppCompatTextView {

    /**
     * Background drawable that supports rounded corners.
     */
    public final GradientDrawable backgroundDrawable;

    public float cornerRadius;

    public RoundedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = obtainAttributes(attrs);

        try {

            // A default of 0 gives square corners when the attribute is absent.
            cornerRadius = attributes.getDimension(StyleableIds.cornerRadiusAttr, 0);
        } finally {
            attributes.recycle();
        }

        // The superclass constructor has already set this background from XML; a null background
        // also fails the instanceof check and throws.
        Drawable myOldDrawable = getBackground();
        int color = 0;

        if (myOldDrawable instanceof ColorDrawable) {
            ColorDrawable mColorDrawable = (ColorDrawable) myOldDrawable;
            color = mColorDrawable.getColor();
        } else {
            throw new IllegalArgumentException("Background have to be a color");
        }

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);

        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }

    public final TypedArray obtainAttributes(AttributeSet attrs) {
        return getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.roundedTextAttrs, 0, 0);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overridden so a color change recolors the rounded drawable instead of installing a
        // square ColorDrawable; the stored radius is then reapplied.
        backgroundDrawable.setColor(color);
        setBackground(backgroundDrawable);
        setCornerRadius(cornerRadius);
    }

    /**
     * Also called on each frame by the subclass's corner radius ObjectAnimator; the field keeps
     * the value so getCornerRadius and setBackgroundColor see the latest radius.
     */
    public void setCornerRadius(float cornerRadius) {
        backgroundDrawable.setCornerRadius(cornerRadius);
        this.cornerRadius = cornerRadius;
    }
}
