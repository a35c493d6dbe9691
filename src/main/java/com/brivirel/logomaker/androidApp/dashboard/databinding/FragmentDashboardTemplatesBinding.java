/*
 * Holds the views of the dashboard templates layout after a single lookup pass. bind finds the
 * list, the placeholder, the shimmer layout and the banner under the given root, in that order. It
 * binds the two nested layouts with their own bind methods and passes every view to the
 * constructor. Callers then read the public fields and getRoot, and no view is looked up again
 * after construction.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the shimmer loading layout, which reuses the same placeholder structure as the content
 * binding.
 */
public final class FragmentDashboardTemplatesBinding implements androidx.viewbinding.ViewBinding {

    public final DashboardBannerBinding premiumBanner;

    /**
     * Returned by getRoot; it is the view passed to bind, cast to FrameLayout.
     */
    private final FrameLayout rootLayout;

    public final RecyclerView list;

    public final DashboardEmptyBinding placeholderState;

    public final ShimmerFrameLayout shimmer;

    public FragmentDashboardTemplatesBinding(FrameLayout rootLayout, RecyclerView list, DashboardEmptyBinding placeholderState,
            ShimmerFrameLayout shimmer, DashboardBannerBinding premiumBanner) {
        this.premiumBanner = premiumBanner;
        this.rootLayout = rootLayout;
        this.list = list;
        this.placeholderState = placeholderState;
        this.shimmer = shimmer;
    }

    /**
     * Checks list, placeholder, then shimmer layout; the placeholder's children are validated by
     * its own bind.
     */
    public static FragmentDashboardTemplatesBinding bind(View view) {
        // id is reassigned before each lookup, so when a view is missing the exception below names
        // that view; each lookup runs only if the one before it succeeded.
        int id = DashboardIds.shimmerList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = DashboardIds.placeholderState;
            View placeholderView = ViewBindings.findChildViewById(view, id);
            if (placeholderView != null) {
                // Any missing child inside the placeholder fails here with that child's id, not
                // the id of this layout.
                DashboardEmptyBinding placeholderBinding = DashboardEmptyBinding.bind(placeholderView);
                id = DashboardIds.shimmerLayout;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                if (shimmerFrameLayout != null) {
                    id = DashboardIds.premiumBanner;
                    View bannerView = ViewBindings.findChildViewById(view, id);
                    if (bannerView != null) {
                        // The banner is bound last, inside the constructor call, so a failure in
                        // its own bind can only happen after all four outer views were found.
                        return new FragmentDashboardTemplatesBinding((FrameLayout) view, recyclerView, placeholderBinding, shimmerFrameLayout, DashboardBannerBinding.bind(bannerView));
                    }
                }
            }
        }
        // id names the first missing view in the lookup order above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
