/*
 * Binds a ConstraintLayout row of left, center and right ImageViews. bind resolves each id and
 * throws a NullPointerException naming the first missing one. The root cast falls between the
 * center and right lookups.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorImageRowBinding implements ViewBinding {
        private final ConstraintLayout rootView;
        public final ImageView centerIcon;
        public final ImageView leftIcon;
        public final ImageView rightIcon;

        /**
         * Parameter order is left, center, container, right, which differs from field order; all
         * three icons are ImageViews, so a positional swap still compiles.
         */
        public EditorImageRowBinding(
                ConstraintLayout rootView,
                ImageView leftIcon,
                ImageView centerIcon,
                ConstraintLayout imageContainer,
                ImageView rightIcon) {
            this.rootView = rootView;
            this.leftIcon = leftIcon;
            this.centerIcon = centerIcon;
            this.rightIcon = rightIcon;
        }

        public static EditorImageRowBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.centerIcon;
            ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
            if (centerIcon == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // The cast is placed before the right icon lookup, so a wrong root type throws
            // ClassCastException even when rightIcon would also be missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = EditorViewIds.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // The one cast ConstraintLayout fills both the root and the container parameter.
            return new EditorImageRowBinding(container, leftIcon, centerIcon, container, rightIcon);
        }

        /**
         * Returns the same object bind received.
         */
        @NonNull @Override
        public ConstraintLayout getRoot() {
            return rootView;
        }
    }
