/*
 * Binds a FrameLayout with title and subtitle TextViews. bind checks the title, then the subtitle,
 * throwing a NullPointerException with the first missing resource name. It then casts the root and
 * exposes it both through getRoot and as textContainer.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorTextPairBinding implements ViewBinding {
        private final FrameLayout rootView;
        public final TextView titleText;
        public final TextView subtitleText;
        public final FrameLayout textContainer;

        /**
         * Both labels are TextViews passed by position, so title and subtitle must be given in
         * that order.
         */
        public EditorTextPairBinding(FrameLayout rootView, TextView titleText, TextView subtitleText, FrameLayout textContainer) {
            this.rootView = rootView;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.textContainer = textContainer;
        }

        @NonNull @Override
        public FrameLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static EditorTextPairBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // Casting after both lookups means a non-FrameLayout root throws ClassCastException
            // only when both labels exist.
            FrameLayout textContainer = (FrameLayout) rootView;
            // The same cast object fills rootView and textContainer.
            return new EditorTextPairBinding(textContainer, titleText, subtitleText, textContainer);
        }
    }
