/*
 * Binds the add-remote-image item layout: bind looks up each required child by id in a fixed order
 * and either builds the binding or throws, naming the first view it could not find. The included
 * button layout is bound through PickImageButtonBinding, and the view under the label id is
 * exposed as termsTextView.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;

/**
 * Binds an item layout whose root must be a ConstraintLayout; the root view is not kept.
 */
public final class FragmentAddRemoteImageBinding implements ViewBinding {

    /**
     * The very view passed to bind, cast to ConstraintLayout; getRoot hands it back.
     */
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView title;

    public final ImageView icon;

    /**
     * Nested binding made from the included layout found under PickImageIds.buttonLayout.
     */
    public final PickImageButtonBinding buttonLayout;

    public final ImageView image;

    public final LottieAnimationView animation;

    /**
     * Holds the view bind found under PickImageIds.label.
     */
    public final TextView termsTextView;

    /**
     * Stores the views as given with no checks; only bind verifies each one is present.
     */
    public FragmentAddRemoteImageBinding(
            ConstraintLayout rootView,
            Button actionButton,
            TextView title,
            ImageView icon,
            PickImageButtonBinding buttonLayout,
            ImageView image,
            LottieAnimationView animation,
            TextView label
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.title = title;
        this.icon = icon;
        this.buttonLayout = buttonLayout;
        this.image = image;
        this.animation = animation;
        this.termsTextView = label;
    }

    /**
     * Looks up children in field order and stops at the first missing one, throwing
     * NullPointerException with its resource name.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAddRemoteImageBinding bind(View rootView) {
        // Holds the id of the lookup in progress; when a break leaves the block, it still names
        // the view that was missing.
        int id;
        // Labeled block: a break jumps straight to the throw after it, while a complete set of
        // views returns from inside.
        missingId:
        {
            // This id resolves to R.id.actionButton, the same resource
            // PickImageIds.screenActionButton points at.
            id = PickImageIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = PickImageIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = PickImageIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The included layout is fetched as a plain View and then bound on its own, so a
            // missing inner button throws from PickImageButtonBinding.bind instead.
            id = PickImageIds.buttonLayout;
            View viewButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonLayout == null) {
                break missingId;
            }
            PickImageButtonBinding buttonLayout = PickImageButtonBinding.bind(viewButtonLayout);

            id = PickImageIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = PickImageIds.animation;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            // Found under the label id; the constructor stores it as termsTextView.
            id = PickImageIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new FragmentAddRemoteImageBinding(
                    (ConstraintLayout) rootView,
                    actionButton,
                    title,
                    icon,
                    buttonLayout,
                    image,
                    animation,
                    label
            );
        }
        // Only reached through a break; getResourceName turns the int id into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
