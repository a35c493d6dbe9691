/*
 * Binds the dashboard fragment layout, whose root must be a LinearLayout. bind looks up five
 * children by id in a fixed order: fragment container, Lottie animation, content layout, search
 * view and empty layout. It builds the binding only when all five are found, and getRoot returns
 * the same root view that bind received. The animation, content, search and empty views are kept
 * as public fields.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

public final class DashboardFragmentBinding implements androidx.viewbinding.ViewBinding {

    private final LinearLayout rootLayout;

    public final com.airbnb.lottie.LottieAnimationView animationView;

    public final LinearLayout contentLayout;

    public final LinearLayout emptyLayout;

    public final SearchView searchView;

    public DashboardFragmentBinding(LinearLayout rootLayout, FragmentContainerView fragmentContainer,
            LottieAnimationView animationView, LinearLayout contentLayout, SearchView searchView,
            LinearLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.searchView = searchView;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Each nested check guards the next lookup, so the search stops at the first missing child.
     * The casts assume the layout's views have these exact types; any other type throws
     * ClassCastException.
     */
    public static DashboardFragmentBinding bind(View view) {
        int id = DashboardIds.fragmentContainer;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = DashboardIds.animationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                id = DashboardIds.contentLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = DashboardIds.searchView;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                    if (searchView != null) {
                        id = DashboardIds.emptyLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            return new DashboardFragmentBinding((LinearLayout) view, fragmentContainerView, lottieAnimationView, linearLayout, searchView, linearLayout2);
                        }
                    }
                }
            }
        }
        // id was last set to the child that came back null, so the message names it; if only the
        // search view is absent, the message names the DashboardIds.searchView resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
