/*
 * Adds an expanded state to RoundedTextView that switches corner radius, elevation and layout
 * width together. Collapsed radius and elevation are captured in the constructor. Both widths are
 * captured on the first layout, one from this view and one from its parent. That first layout also
 * builds one 200 ms animator per property and posts applyState. The expanded flag survives save
 * and restore inside a Bundle.
 */
package com.brivirel.sos.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.brivirel.sos.StyleableIds;

/**
 * An expandable rounded text view that supports elevation.
 * When expanded, the view takes its parent's width, loses its corner radius
 * and gets the expanded elevation.
 */
public class RoundedExpandableTextView extends RoundedTextView {

    /**
     * Read by each apply method to choose between the expanded and collapsed value; it is saved
     * and restored with the instance state.
     */
    public boolean expanded;
    /**
     * Always 0, so the expanded view has square corners.
     */
    public final float expandedCornerRadius;
    /**
     * Taken from the radius RoundedTextView parsed from XML, before any animation changes it.
     */
    public final float collapsedCornerRadius;
    /**
     * Read from the expanded elevation attribute, defaulting to 0 when it is absent.
     */
    public final float expandedElevation;
    /**
     * The elevation the view has right after the superclass constructor.
     */
    public final float collapsedElevation;
    /**
     * Both widths stay 0 until the first onLayout fills them, so applyWidth before that would set
     * the width to 0.
     */
    public int expandedWidth;
    public int collapsedWidth;
    /**
     * Main-thread handler used to defer applyState past the current layout pass.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All three animators are null until the first onLayout; hasAnimators treats any null one as
     * not yet built.
     */
    public ValueAnimator widthAnimator;
    public ValueAnimator elevationAnimator;
    public ObjectAnimator cornerRadiusAnimator;

    public RoundedExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super, so getCornerRadius already returns the parsed radius; the TypedArray
        // is recycled in finally even if reading a value throws.
        TypedArray attributes = obtainExpandableAttributes(attrs);
        try {
            this.collapsedCornerRadius = getCornerRadius();
            this.expandedCornerRadius = 0.0f;
            this.collapsedElevation = ViewCompat.getElevation(this);
            this.expandedElevation = attributes.getDimension(StyleableIds.expandedElevationAttr, 0f);
        } finally {
            attributes.recycle();
        }
    }

    private TypedArray obtainExpandableAttributes(AttributeSet attrs) {
        return getContext().getTheme().obtainStyledAttributes(attrs, StyleableIds.expandableTextAttrs, 0, 0);
    }

    /**
     * Update listener for elevationAnimator; ofFloat makes the animated value a Float.
     */
    private void updateElevationFromAnimator(ValueAnimator animator){
        float value = (float) animator.getAnimatedValue();
        ViewCompat.setElevation(this, value);
    }

    /**
     * Update listener for widthAnimator; ofInt yields Integer values, e.g. an animated fraction of
     * 0.5 from 300 to 1080 writes 690.
     */
    private void updateWidthFromAnimator(ValueAnimator animator){
        int value = (int) animator.getAnimatedValue();
        setCurrentWidth(value);
    }

    /**
     * Edits the layout params in place, so the view must already have params from its parent;
     * requestLayout makes the new width take effect on the next pass.
     */
    private void setCurrentWidth(int width) {
        getLayoutParams().width = width;
        requestLayout();
    }

    /**
     * True only when all three exist; if any one is missing, onLayout rebuilds all three.
     */
    public final boolean hasAnimators(){
        return cornerRadiusAnimator != null && elevationAnimator != null &&
                widthAnimator != null;
    }

    public final void applyCornerRadius() {
        setCornerRadius(expanded ? expandedCornerRadius : collapsedCornerRadius);
    }

    public final void applyElevation() {
        ViewCompat.setElevation(this, expanded ? expandedElevation : collapsedElevation);
    }

    public final void applyWidth() {
        setCurrentWidth(expanded ? expandedWidth : collapsedWidth);
    }

    /**
     * Sets all three properties at once without animation; applyWidth's requestLayout triggers
     * another onLayout, which skips rebuilding because the animators now exist.
     */
    public final void applyState() {
        applyCornerRadius();
        applyElevation();
        applyWidth();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Animators are created once, after the first layout, when the own and parent widths are known.
        if (!hasAnimators()) {
            // Read before applyState touches the layout params, so it is the natural collapsed
            // width; e.g. a 300 px view in a 1080 px parent gets 300 and 1080.
            int currentWidth = getMeasuredWidth();
            // ObjectAnimator finds setCornerRadius(float) through the property name
            // "cornerRadius", so renaming that setter would break this animation.
            cornerRadiusAnimator = ObjectAnimator
                    .ofFloat(this, "cornerRadius", collapsedCornerRadius, expandedCornerRadius)
                    .setDuration(200);
            elevationAnimator = ValueAnimator
                    .ofFloat(collapsedElevation, expandedElevation)
                    .setDuration(200);
            elevationAnimator.addUpdateListener(this::updateElevationFromAnimator);

            collapsedWidth = currentWidth;

            // The parent is measured before its children are laid out, so its measured width is
            // valid here; getParent must return a View or this cast throws.
            View parent = ((View)getParent());
            expandedWidth = parent.getMeasuredWidth();
            widthAnimator = ValueAnimator
                    .ofInt(collapsedWidth, expandedWidth)
                    .setDuration(200);
            widthAnimator.addUpdateListener(this::updateWidthFromAnimator);

            // Posting moves applyState out of this layout pass, so its requestLayout starts a
            // fresh pass; it also shows a restored expanded state without animation.
            handler.post(this::applyState);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle passes through unchanged and leaves expanded as it was.
        Parcelable superState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            superState = bundle.getParcelable("superState");
            // The restored flag takes visual effect only when applyState next runs, such as the
            // call the first onLayout posts.
            expanded = bundle.getBoolean("expanded");
        }
        super.onRestoreInstanceState(superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the flag; the keys must match those read in
        // onRestoreInstanceState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putBoolean("expanded", expanded);
        return bundle;
    }
}
