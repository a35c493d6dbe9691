/*
 * Binds the local image list screen: bind finds a header, a list, a no-photos layout, an action
 * button and a bottom bar under the given LinearLayout root. It then hands them to the
 * constructor, or throws naming the first id it could not find.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;

/**
 * Binding for a screen with a LinearLayout root; the root view is not kept.
 */
public final class FragmentPickLocalImageBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    public final LinearLayout rootView;

    public final TextView header;

    public final RecyclerView list;

    /**
     * Filled from the view found under PickImageIds.footer, which resolves to R.id.noPhotosLayout.
     */
    public final LinearLayout noPhotosLayout;

    public final Button actionButton;

    public final LinearLayout bottomBar;

    /**
     * Copies each argument into its field without checking for null; footer becomes
     * noPhotosLayout.
     */
    public FragmentPickLocalImageBinding(
            LinearLayout rootView,
            TextView header,
            RecyclerView list,
            LinearLayout footer,
            Button actionButton,
            LinearLayout bottomBar) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.noPhotosLayout = footer;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
    }

    /**
     * Each lookup overwrites id before checking, so the exception always names the first missing
     * child in this order.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires every child; the first null lookup ends the labeled block and reaches the throw.
     */
    public static FragmentPickLocalImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = PickImageIds.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = PickImageIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The footer constant resolves to R.id.noPhotosLayout, so that is the view required
            // here.
            id = PickImageIds.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The action button uses its own id, not the one shared with the item and toggle
            // layouts.
            id = PickImageIds.screenActionButton;
            // screenActionButton resolves to R.id.actionButton, the same resource
            // FragmentAddRemoteImageBinding looks up for its action button.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = PickImageIds.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even when every
            // child exists.
            return new FragmentPickLocalImageBinding((LinearLayout) rootView, header, list, footer, actionButton, bottomBar);
        }
        // Only a break reaches this; the message carries the missing view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
