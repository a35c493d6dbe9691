/*
 * Binds a LinearLayout that contains an included view and a FragmentContainerView for a list. bind
 * requires both ids to resolve and throws a NullPointerException with the first missing name. It
 * exposes the cast root both through getRoot and as rootContainer.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorListFragmentBinding implements ViewBinding {
        private final LinearLayout root;

        /**
         * Always the same instance as root; bind passes the single cast root into both slots.
         */
        public final LinearLayout rootContainer;
        public final FragmentContainerView listFragmentContainer;

        public EditorListFragmentBinding(@NonNull LinearLayout root,
                                         @NonNull View includedLayout,
                                         @NonNull LinearLayout rootContainer,
                                         @NonNull FragmentContainerView listFragmentContainer) {
            this.root = root;
            this.rootContainer = rootContainer;
            this.listFragmentContainer = listFragmentContainer;
        }

        @Override
        @NonNull public LinearLayout getRoot() { return root; }

        /**
         * The sequence is the included view lookup, the root cast, then the list container lookup,
         * so a wrong root type throws ClassCastException before the list container is checked.
         */
        @NonNull
        public static EditorListFragmentBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.includedLayout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            LinearLayout root = (LinearLayout) rootView;

            id = EditorViewIds.listFragmentContainer;
            FragmentContainerView listFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (listFragmentContainer == null)
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

            // Argument order is root, included view, root again, list container.
            return new EditorListFragmentBinding(root, includedLayout, root, listFragmentContainer);
        }
    }
