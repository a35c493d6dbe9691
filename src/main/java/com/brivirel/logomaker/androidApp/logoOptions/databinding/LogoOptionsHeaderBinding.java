/*
 * Binds a header row with a left icon, a title and a right icon view, and requires a FrameLayout
 * root. bind looks the children up in that order, and the private constructor only stores them.
 */
package com.brivirel.logomaker.androidApp.logoOptions.databinding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binds the views of its layout that the screen reads.
 */
public final class LogoOptionsHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView leftIconView;
    public final TextView titleView;
    public final View rightIconView;

    private LogoOptionsHeaderBinding(FrameLayout rootView, ImageView leftIconView, TextView titleView, View rightIconView) {
        this.rootView = rootView;
        this.leftIconView = leftIconView;
        this.titleView = titleView;
        this.rightIconView = rightIconView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rightIconView is kept as a plain View, so any view class works under that id. leftIconView
     * must be an ImageView and titleView a TextView, or the casts throw. The first absent child
     * stops the lookups and is the one named in the exception.
     */
    public static LogoOptionsHeaderBinding bind(View view) {
        ImageView leftIconView = (ImageView) ViewBindings.findChildViewById(view, R.id.leftIconView);
        if (leftIconView == null) throw missing(view, R.id.leftIconView);
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
        if (titleView == null) throw missing(view, R.id.titleView);
        View rightIconView = (View) ViewBindings.findChildViewById(view, R.id.rightIconView);
        if (rightIconView == null) throw missing(view, R.id.rightIconView);
        return new LogoOptionsHeaderBinding((FrameLayout) view, leftIconView, titleView, rightIconView);
    }

    /**
     * Hands back the NullPointerException so each call site throws it itself.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
