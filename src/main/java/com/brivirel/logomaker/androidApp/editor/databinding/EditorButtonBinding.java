/*
 * Wraps an inflated editor button layout in typed view references. bind resolves each required
 * child by its EditorViewIds id and throws a NullPointerException naming the first id it cannot
 * find. Only then does it cast the root to LinearLayout and pass everything to the constructor;
 * the resulting object just holds references.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.google.android.material.button.MaterialButton;

public final class EditorButtonBinding implements ViewBinding {
        private final LinearLayout root;

        public final MaterialButton primaryButton;
        public final ImageView iconView;
        public final MaterialButton secondaryButton;

        /**
         * Stores the given views without checks, so only bind guarantees they are non-null.
         */
        public EditorButtonBinding(
                LinearLayout root,
                MaterialButton primaryButton,
                ImageView iconView,
                MaterialButton secondaryButton,
                TextView valueText) {
            this.root = root;
            this.primaryButton = primaryButton;
            this.iconView = iconView;
            this.secondaryButton = secondaryButton;
        }

        /**
         * Lookups run in a fixed order: primary button, icon, secondary button, then value text,
         * so the first absent view decides the message. With the icon and value text both missing,
         * only the icon's resource name is reported.
         */
        @NonNull
        public static EditorButtonBinding bind(@NonNull View rootView) {
            // findChildViewById searches below the root, so the root view itself never matches an
            // id.
            int id = EditorViewIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            id = EditorViewIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // The cast comes after every lookup, so a root that is not a LinearLayout fails with
            // ClassCastException only once all four children were found.
            return new EditorButtonBinding(
                    (LinearLayout) rootView,
                    primaryButton,
                    iconView,
                    secondaryButton,
                    valueText
            );
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return root;
        }
    }
