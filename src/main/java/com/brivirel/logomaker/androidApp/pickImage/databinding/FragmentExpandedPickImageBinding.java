/*
 * Binds the expanded picker layout: bind requires a toggle button, a fragment holder, an action
 * button and a toggle group inside a LinearLayout root, throwing for the first one absent. The
 * resulting object exposes only the root and the toggle group.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Only the toggle group is kept, yet bind still demands every other child, so removing any of them
 * from the layout breaks binding.
 */
final public class FragmentExpandedPickImageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButtonToggleGroup toggleGroup;

    public FragmentExpandedPickImageBinding(
            LinearLayout rootView,
            Button toggleButton,
            FragmentContainerView fragmentHolder,
            Button actionButton,
            MaterialButtonToggleGroup toggleGroup
    ) {
        this.rootView = rootView;
        this.toggleGroup = toggleGroup;
    }

    /**
     * Checks children in order and throws NullPointerException naming the first missing one; the
     * root must be a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up four children of rootView in order; each must be present for the binding to be
     * built.
     */
    public static FragmentExpandedPickImageBinding bind(View rootView) {
        // Set before each lookup so the throw below names whichever id returned null.
        int id;
        missingId:
        {
            id = PickImageIds.toggleButton;
            Button toggleButton = ViewBindings.findChildViewById(rootView, id);
            if (toggleButton == null) {
                break missingId;
            }

            // fragmentHolder resolves to the same resource as PickImageIds.navHostFragment.
            id = PickImageIds.fragmentHolder;
            FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHolder == null) {
                break missingId;
            }

            // Uses a separate id from the item layout's action button, so both layouts can be
            // changed independently.
            id = PickImageIds.toggleActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = PickImageIds.toggleGroup;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException after all
            // children were found.
            return new FragmentExpandedPickImageBinding((LinearLayout) rootView, toggleButton, fragmentHolder, actionButton,toggleGroup);
        }
        // Reached only by a break; the message carries the full resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
