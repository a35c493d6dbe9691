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
public final class DashboardShimmerBinding implements androidx.viewbinding.a {

    public final RecyclerView list;

    public final DashboardEmptyBinding placeholderState;

    public final ShimmerFrameLayout shimmer;

    public DashboardShimmerBinding(FrameLayout rootLayout, RecyclerView list, DashboardEmptyBinding placeholderState,
            ShimmerFrameLayout shimmer) {
        this.list = list;
        this.placeholderState = placeholderState;
        this.shimmer = shimmer;
    }

    /**
     * Checks list, placeholder, then shimmer layout; the placeholder's children are validated by
     * its own bind.
     */
    public static DashboardShimmerBinding bind(View view) {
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
                    // The cast requires the bound view itself to be a FrameLayout.
                    return new DashboardShimmerBinding((FrameLayout) view, recyclerView, placeholderBinding, shimmerFrameLayout);
                }
            }
        }
        // id names the first missing view in the lookup order above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
