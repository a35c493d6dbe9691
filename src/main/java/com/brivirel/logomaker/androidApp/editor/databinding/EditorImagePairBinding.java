/*
 * Binds a ConstraintLayout holding two ImageViews and a third required view. bind checks the three
 * ids in order and throws a NullPointerException with the first missing resource name. Only then
 * does it cast the root, which it exposes both via getRoot and as container.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorImagePairBinding implements ViewBinding {
        private final ConstraintLayout root;

        public final ImageView firstImage;
        public final ImageView secondImage;
        /**
         * Same instance as root, because bind passes one cast object for both parameters.
         */
        public final ConstraintLayout container;

        /**
         * Argument order is root, first image, extra view, second image, container; the two
         * ImageViews share a type, so swapping them still compiles.
         */
        public EditorImagePairBinding(@NonNull ConstraintLayout root,
                                      @NonNull ImageView firstImage,
                                      @NonNull View extraView,
                                      @NonNull ImageView secondImage,
                                      @NonNull ConstraintLayout container) {
            this.root = root;
            this.firstImage = firstImage;
            this.secondImage = secondImage;
            this.container = container;
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return root;
        }

        @NonNull
        public static EditorImagePairBinding bind(@NonNull View rootView) {
            // findChildViewById looks only below the root, so the root cannot satisfy any of these
            // ids.
            int id = EditorViewIds.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.extraView;
            View extraView = ViewBindings.findChildViewById(rootView, id);
            if (extraView == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // A non-ConstraintLayout root throws ClassCastException only after all three views
            // were found.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new EditorImagePairBinding(root, firstImage, extraView, secondImage, root);
        }
    }
