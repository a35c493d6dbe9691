/*
 * Wraps an editor fragment layout whose LinearLayout root contains two FragmentContainerView
 * children. bind requires both containers to exist and throws a NullPointerException naming the
 * first missing id. The root is exposed both through getRoot and as rootContainer.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorFragmentBinding implements ViewBinding {

        private final LinearLayout rootView;

        public final FragmentContainerView fragmentContainer;
        /**
         * Always the same object as rootView, since bind passes the one cast root for both.
         */
        public final LinearLayout rootContainer;

        public EditorFragmentBinding(@NonNull LinearLayout rootView,
                                     @NonNull FragmentContainerView fragmentContainer,
                                     @NonNull LinearLayout rootContainer,
                                     @NonNull FragmentContainerView secondaryFragmentContainer) {
            this.rootView = rootView;
            this.fragmentContainer = fragmentContainer;
            this.rootContainer = rootContainer;
        }

        /**
         * Order matters: the fragment container is checked first, then the root is cast, then the
         * secondary container is checked. A non-LinearLayout root therefore throws
         * ClassCastException before the secondary lookup runs.
         */
        public static EditorFragmentBinding bind(@NonNull View rootView) {
            int id = EditorViewIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                throw new NullPointerException("Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));
            }

            LinearLayout rootContainer = (LinearLayout) rootView;

            id = EditorViewIds.secondaryFragmentContainer;
            FragmentContainerView secondaryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryFragmentContainer == null) {
                throw new NullPointerException("Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));
            }

            // rootView is cast a second time here; both casts yield the same instance already held
            // in rootContainer.
            return new EditorFragmentBinding(
                    (LinearLayout) rootView,
                    fragmentContainer,
                    rootContainer,
                    secondaryFragmentContainer
            );
        }

        @NonNull
        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
