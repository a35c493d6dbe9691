/*
 * Binds the My Designs screen: a CoordinatorLayout root holding a collapsing app bar, a header
 * image, the designs RecyclerView, a container and a shimmer placeholder. bind searches for these
 * by the MyDesignsViewIds constants, in field order, and builds the binding only once all six are
 * found. Each lookup narrows the failure report to the earliest absent view, and the binding
 * stores references to the found views rather than creating new ones.
 */
package com.brivirel.logomaker.androidApp.myDesigns.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsViewIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@SuppressWarnings("ALL")
public final class FragmentMyDesignsBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RecyclerView designsList;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView header;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    /**
     * getRoot returns this field. It is package-visible and not final, so its value is whatever
     * was last assigned, which after bind is the root that was passed in.
     */
    @NonNull
    CoordinatorLayout rootLayout;

    /**
     * The public constructor maps appBar to appBarLayout and list to designsList, and it only
     * assigns references. The binding therefore shares its views with the hierarchy they came
     * from.
     */
    public FragmentMyDesignsBinding(@NonNull CoordinatorLayout rootLayout,
                            @NonNull AppBarLayout appBar,
                            @NonNull CollapsingToolbarLayout collapsingToolbar,
                            @NonNull RecyclerView list, @NonNull FrameLayout container,
                            @NonNull ImageView header, @NonNull ShimmerFrameLayout shimmer) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.designsList = list;
        this.container = container;
        this.header = header;
        this.shimmer = shimmer;
    }

    @NonNull
    public static FragmentMyDesignsBinding bind(@NonNull View contentView) {
        // Lookups run in field order; id always holds the last attempted view, so the exception
        // reports the first one missing.
        int id = MyDesignsViewIds.APP_BAR_ID;
        // ViewBindings.findChildViewById searches the descendants of contentView. Its result is
        // cast to AppBarLayout before the null check, and a null passes through that cast
        // unchanged.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(contentView, id);
        if (appBar != null) {
            id = MyDesignsViewIds.COLLAPSING_TOOLBAR_ID;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(contentView, id);
            if (collapsingToolbar != null) {
                id = MyDesignsViewIds.LIST_ID;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(contentView, id);
                if (list != null) {
                    id = MyDesignsViewIds.CONTAINER_ID;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(contentView, id);
                    if (container != null) {
                        id = MyDesignsViewIds.HEADER_ID;
                        ImageView header = (ImageView) ViewBindings.findChildViewById(contentView, id);
                        if (header != null) {
                            // id moves to the shimmer before the search. If this last lookup
                            // fails, the message names shimmer even though the five earlier views
                            // were found.
                            id = MyDesignsViewIds.SHIMMER_ID;
                            // ShimmerFrameLayout comes from the Facebook shimmer library, so that
                            // library must be on the classpath.
                            ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(contentView, id);
                            if (shimmer != null) {
                                // The root must be a CoordinatorLayout, or this cast throws
                                // ClassCastException.
                                return new FragmentMyDesignsBinding((CoordinatorLayout) contentView,
                                        appBar, collapsingToolbar,
                                        list, container, header,
                                        shimmer
                                );
                            }
                        }
                    }
                }
            }
        }

        // Any missing child ends here: getResourceName turns the tracked id into a readable name
        // for the NullPointerException.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout held in rootLayout, typed so callers can use coordinator
        // APIs without a cast.
        return rootLayout;
    }

}
