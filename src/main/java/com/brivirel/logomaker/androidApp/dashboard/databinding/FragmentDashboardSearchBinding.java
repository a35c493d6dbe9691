/*
 * Binds the search screen layout in one pass: bind looks up each required child by id, builds the
 * nested placeholder and banner bindings, and passes everything to the constructor. The checks run
 * in a fixed order, and id holds the last id tried, so the exception thrown here names the first
 * missing view. A root that is not a ConstraintLayout fails its cast only at the end, after every
 * child was found.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the dashboard content layout, including a nested placeholder binding.
 */
public final class FragmentDashboardSearchBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Built by DashboardBannerBinding.bind, so its button has already been checked.
     */
    public final DashboardBannerBinding premiumBanner;

    /**
     * Returned by getRoot; it is private, unlike the child views.
     */
    private final ConstraintLayout rootLayout;

    public final RecyclerView firstList;

    /**
     * A nested binding over the placeholder view, not the view itself.
     */
    public final DashboardEmptyBinding placeholderState;

    public final RecyclerView secondList;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView titleView;

    /**
     * The root layout is accepted but not stored on this binding.
     */
    public FragmentDashboardSearchBinding(ConstraintLayout rootLayout, TextView titleView,
            DashboardEmptyBinding placeholderState, ShimmerFrameLayout shimmerLayout, RecyclerView firstList,
            RecyclerView secondList, DashboardBannerBinding premiumBanner) {
        this.premiumBanner = premiumBanner;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.placeholderState = placeholderState;
        this.shimmerLayout = shimmerLayout;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    /**
     * Views are checked in order: title, placeholder, shimmer, first list, then second list.
     */
    public static FragmentDashboardSearchBinding bind(View view) {
        int id = DashboardIds.titleView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = DashboardIds.placeholderState;
            // The placeholder is looked up as a plain View because it is bound below through its
            // own binding class.
            View placeholderView = ViewBindings.findChildViewById(view, id);
            if (placeholderView != null) {
                // The nested bind throws its own NullPointerException if the placeholder lacks its
                // children, before the shimmer lookup runs.
                DashboardEmptyBinding placeholderBinding = DashboardEmptyBinding.bind(placeholderView);
                id = DashboardIds.shimmerLayout;
                // Each lookup casts to the expected class, so an id on a view of another class
                // throws ClassCastException instead of the missing-view error.
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                if (shimmerFrameLayout != null) {
                    id = DashboardIds.firstList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = DashboardIds.secondList;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView2 != null) {
                            // The banner is checked last, after both lists, and its own bind then
                            // requires bannerButton inside it.
                            id = DashboardIds.premiumBanner;
                            View bannerView = ViewBindings.findChildViewById(view, id);
                            if (bannerView != null) {
                                // The cast to ConstraintLayout throws ClassCastException for any
                                // other root type, even with every child present.
                                return new FragmentDashboardSearchBinding((ConstraintLayout) view, textView, placeholderBinding, shimmerFrameLayout, recyclerView, recyclerView2, DashboardBannerBinding.bind(bannerView));
                            }
                        }
                    }
                }
            }
        }
        // id names the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
