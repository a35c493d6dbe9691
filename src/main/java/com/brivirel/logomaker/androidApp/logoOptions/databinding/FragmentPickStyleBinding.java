/*
 * Binds the style picker layout, which adds a header image to the views the category picker uses:
 * skip text, header image, style list, next button and Lottie animation. bind resolves them in
 * that order, throws at the first absent one, and requires a ConstraintLayout root. The fields are
 * final, so a binding keeps the views it was built with for its whole life.
 */
package com.brivirel.logomaker.androidApp.logoOptions.databinding;

import android.view.View;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binds the views of its layout that the screen reads.
 */
public final class FragmentPickStyleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView skip;
    public final ImageView headerImage;
    public final RecyclerView stylesRecyclerView;
    public final Button nextButton;
    public final LottieAnimationView animationView;

    private FragmentPickStyleBinding(ConstraintLayout rootView, TextView skip, ImageView headerImage, RecyclerView stylesRecyclerView, Button nextButton, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.skip = skip;
        this.headerImage = headerImage;
        this.stylesRecyclerView = stylesRecyclerView;
        this.nextButton = nextButton;
        this.animationView = animationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A missing headerImage throws before stylesRecyclerView is searched, so the message always
     * names the earliest gap in this order. Each cast assumes the view under that id has the
     * expected class; otherwise ClassCastException is thrown rather than the missing-view error.
     */
    public static FragmentPickStyleBinding bind(View view) {
        TextView skip = (TextView) ViewBindings.findChildViewById(view, R.id.skip);
        if (skip == null) throw missing(view, R.id.skip);
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, R.id.headerImage);
        if (headerImage == null) throw missing(view, R.id.headerImage);
        RecyclerView stylesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.stylesRecyclerView);
        if (stylesRecyclerView == null) throw missing(view, R.id.stylesRecyclerView);
        Button nextButton = (Button) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (nextButton == null) throw missing(view, R.id.nextButton);
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView == null) throw missing(view, R.id.animationView);
        return new FragmentPickStyleBinding((ConstraintLayout) view, skip, headerImage, stylesRecyclerView, nextButton, animationView);
    }

    /**
     * Returns the exception for the caller to throw, with the id turned into its resource name for
     * the message.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
