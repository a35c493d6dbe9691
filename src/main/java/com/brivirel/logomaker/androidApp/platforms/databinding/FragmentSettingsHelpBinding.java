/*
 * Binds the help screen's layout: bind looks up the image, the fragment container and the
 * container under a given root view, and the constructor keeps three of those views as public
 * fields. A binding is built only after every required child has been found, so its fields are
 * never null once bind returns.
 */
package com.brivirel.logomaker.androidApp.platforms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.platforms.ResourceIds;

/**
 * View binding for the help screen (fragment_settings_help); only the root, image and container are
 * kept as fields.
 */
public final class FragmentSettingsHelpBinding implements ViewBinding {
    /**
     * The same object as the rootView passed to bind; getRoot returns it.
     */
    public final LinearLayout root;
    public final ImageView image;
    public final FrameLayout container;

    /**
     * rootLayout and fragmentContainer are checked in bind but not stored.
     */
    public FragmentSettingsHelpBinding(
            LinearLayout root,
            ImageView image,
            LinearLayout rootLayout,
            FragmentContainerView fragmentContainer,
            FrameLayout container) {
        this.root = root;
        this.image = image;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each required child is looked up in turn; the first one absent aborts binding with its
     * resource name in the message.
     */
    public static FragmentSettingsHelpBinding bind(View rootView) {
        // The image is looked up before the root cast, so a root that lacks the image reports the
        // missing id and not a ClassCastException.
        int id = ResourceIds.IMAGE;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the int id into its package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root view itself must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;

        id = ResourceIds.FRAGMENT_CONTAINER;
        // A view that has this id but another type fails the cast with a ClassCastException
        // instead of producing this message.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = ResourceIds.CONTAINER;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // root and rootLayout are the same view object cast twice.
        return new FragmentSettingsHelpBinding((LinearLayout) rootView, image, rootLayout,
                fragmentContainer, container);
    }
}
