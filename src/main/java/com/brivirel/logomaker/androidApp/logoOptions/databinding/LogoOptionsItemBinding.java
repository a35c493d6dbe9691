/*
 * Binds an option row made of two icons around a label, with a ConstraintLayout root. bind
 * resolves the first icon, the label and the second icon in order and passes them to the private
 * constructor, so an existing binding always has all three.
 */
package com.brivirel.logomaker.androidApp.logoOptions.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logo.maker.R;

/**
 * Binds the views of its layout that the screen reads.
 */
public final class LogoOptionsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView firstIconView;
    public final TextView labelView;
    public final ImageView secondIconView;

    private LogoOptionsItemBinding(ConstraintLayout rootView, ImageView firstIconView, TextView labelView, ImageView secondIconView) {
        this.rootView = rootView;
        this.firstIconView = firstIconView;
        this.labelView = labelView;
        this.secondIconView = secondIconView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which gap is reported: with both icons missing, the message names
     * firstIconView. Both icon ids must point at ImageViews and the label id at a TextView.
     */
    public static LogoOptionsItemBinding bind(View view) {
        ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(view, R.id.firstIconView);
        if (firstIconView == null) throw missing(view, R.id.firstIconView);
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.labelView);
        if (labelView == null) throw missing(view, R.id.labelView);
        ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(view, R.id.secondIconView);
        if (secondIconView == null) throw missing(view, R.id.secondIconView);
        return new LogoOptionsItemBinding((ConstraintLayout) view, firstIconView, labelView, secondIconView);
    }

    /**
     * The message text comes from getResourceName, so it shows the id's resource name rather than
     * its number.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
