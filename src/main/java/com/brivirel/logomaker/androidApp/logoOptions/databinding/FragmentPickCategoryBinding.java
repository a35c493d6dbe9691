/*
 * Binds the category picker layout. bind looks up the skip text, category list, next button and
 * Lottie animation, throws at the first one absent, and casts the root to ConstraintLayout. The
 * private constructor only stores what bind found, so every field of a built binding is non-null.
 */
package com.brivirel.logomaker.androidApp.logoOptions.databinding;

import android.view.View;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binds the views of its layout that the screen reads.
 */
public final class FragmentPickCategoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView skip;
    public final RecyclerView categoriesRecyclerView;
    public final Button nextButton;
    public final LottieAnimationView animationView;

    private FragmentPickCategoryBinding(ConstraintLayout rootView, TextView skip, RecyclerView categoriesRecyclerView, Button nextButton, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.skip = skip;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.nextButton = nextButton;
        this.animationView = animationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in field order and stop at the first gap. For example, a layout lacking
     * nextButton throws naming nextButton without ever looking for animationView. The casts assume
     * each id is on a view of the listed type; a mismatch throws ClassCastException instead.
     */
    public static FragmentPickCategoryBinding bind(View view) {
        TextView skip = (TextView) ViewBindings.findChildViewById(view, R.id.skip);
        if (skip == null) throw missing(view, R.id.skip);
        RecyclerView categoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.categoriesRecyclerView);
        if (categoriesRecyclerView == null) throw missing(view, R.id.categoriesRecyclerView);
        Button nextButton = (Button) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (nextButton == null) throw missing(view, R.id.nextButton);
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView == null) throw missing(view, R.id.animationView);
        return new FragmentPickCategoryBinding((ConstraintLayout) view, skip, categoriesRecyclerView, nextButton, animationView);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw missing(...)
     * and the compiler sees the branch end. The message carries the resource name from
     * getResourceName.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
