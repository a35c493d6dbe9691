/*
 * Binds the remote image grid: bind requires an included button layout, a RecyclerView, a Lottie
 * loader, an empty-state text, an included footer and a search layout, binding the two included
 * layouts through their own bind methods. Constructor parameters are stored under different field
 * names, and the search layout is kept only as a ViewBinding whose root is that view.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.logomaker.androidApp.base.databinding.ImageTextBinding;
import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;

/**
 * Binding for a grid layout with a LinearLayout root; the toolbar and footer are nested bindings.
 */
public final class FragmentPickRemoteImageBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Receives the list parameter, the view under PickImageIds.list.
     */
    public final RecyclerView imagesRecyclerView;

    public final ImageTextBinding footer;

    public final TextView nothingFoundTextView;

    /**
     * Receives the toolbar parameter: the PickImageButtonBinding bound from the view under
     * PickImageIds.buttonLayout.
     */
    public final PickImageButtonBinding errorRequestLayoutLayout;

    /**
     * A ViewBinding wrapping the view under PickImageIds.searchLayout; getRoot is its only member,
     * and no typed children are bound.
     */
    public final ViewBinding searchLayout;

    /**
     * Receives the loader parameter, found under PickImageIds.animation.
     */
    public final LottieAnimationView loadingAnimationView;


    public FragmentPickRemoteImageBinding(
            LinearLayout rootView,
            PickImageButtonBinding toolbar,
            RecyclerView list,
            LottieAnimationView loader,
            TextView emptyText,
            ImageTextBinding footer,
            ViewBinding searchLayout
    ) {
        this.rootView = rootView;
        this.errorRequestLayoutLayout = toolbar;
        this.imagesRecyclerView = list;
        this.loadingAnimationView = loader;
        this.nothingFoundTextView = emptyText;
        this.searchLayout = searchLayout;
        this.footer = footer;
    }

    /**
     * Children are checked in order: toolbar, list, loader, empty text, footer; the first one
     * missing is named in the thrown NullPointerException.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks children in a fixed order; the first lookup that returns null breaks to the throw
     * naming its id.
     */
    public static FragmentPickRemoteImageBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The toolbar reuses the button layout's id, so the grid layout must include that
            // layout under that id.
            id = PickImageIds.buttonLayout;
            View viewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (viewToolbar == null) {
                break missingId;
            }
            // Binding the toolbar here means its own missing children throw from
            // PickImageButtonBinding.bind before the later lookups run.
            PickImageButtonBinding toolbar = PickImageButtonBinding.bind(viewToolbar);

            id = PickImageIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The loader shares its id with the item layout's animation view.
            id = PickImageIds.animation;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // gridEmptyText is a different resource from emptyText, so this layout needs its own
            // empty-state id.
            id = PickImageIds.gridEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = PickImageIds.gridFooter;
            View viewFooter = ViewBindings.findChildViewById(rootView, id);
            if (viewFooter == null) {
                break missingId;
            }
            // A footer layout lacking its own children throws from ImageTextBinding.bind, not from
            // here.
            ImageTextBinding footer = ImageTextBinding.bind(viewFooter);
            // Checked after the footer is bound, so it is the last required child.
            id = PickImageIds.searchLayout;
            View viewSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchLayout == null) {
                break missingId;
            }

            // The lambda implements ViewBinding's single getRoot method by returning the captured
            // search layout view.
            return new FragmentPickRemoteImageBinding(
                    (LinearLayout) rootView,
                    toolbar,
                    list,
                    loader,
                    emptyText,
                    footer,
                    () -> viewSearchLayout
            );
        }
        // Reached only through a break; getResourceName gives the missing view's full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
