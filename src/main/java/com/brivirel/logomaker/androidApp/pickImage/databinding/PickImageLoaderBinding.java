/*
 * Binds a FrameLayout loader whose child with id PickImageIds.animation must be a
 * LottieAnimationView. inflate builds the view from PickImageLayouts.loader, optionally adds it to
 * parent, and passes it to bind. bind throws NullPointerException naming the id when that child is
 * absent. Only the root is kept as a field.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;
import com.brivirel.logomaker.androidApp.pickImage.PickImageLayouts;

final public class PickImageLoaderBinding implements ViewBinding {
    public final FrameLayout rootView;

    public PickImageLoaderBinding(FrameLayout rootView, LottieAnimationView loader) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static PickImageLoaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = PickImageIds.animation;
            // findChildViewById is generic, so a child of another type raises ClassCastException
            // at this assignment rather than reaching the null check.
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            return new PickImageLoaderBinding((FrameLayout) rootView, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickImageLoaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only for layout params during inflation; attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(PickImageLayouts.loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
