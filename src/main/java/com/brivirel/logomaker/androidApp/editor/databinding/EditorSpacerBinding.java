/*
 * Binds a LinearLayout root with a single required child of any View type. bind throws a
 * NullPointerException with the resource name when the spacer id is absent, then casts the root.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorSpacerBinding implements ViewBinding {
        private final LinearLayout rootView;
        public final View spacer;

        public EditorSpacerBinding(@NonNull LinearLayout rootView, @NonNull View spacer) {
            this.rootView = rootView;
            this.spacer = spacer;
        }

        @NonNull @Override
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static EditorSpacerBinding bind(@NonNull View root) {
            int id = EditorViewIds.spacer;
            View spacer = ViewBindings.findChildViewById(root, id);
            if (spacer == null)
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
            // A root that is not a LinearLayout throws ClassCastException here, after the spacer
            // was found.
            return new EditorSpacerBinding((LinearLayout) root, spacer);
        }
    }
