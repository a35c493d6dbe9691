/*
 * Binds the empty-state layout. bind looks up a button, then a placeholder view, under a root that
 * must be a FrameLayout, and exposes the button and the root.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

public final class DashboardEmptyBinding implements androidx.viewbinding.ViewBinding {

    public final Button button;

    public final FrameLayout rootView;

    public DashboardEmptyBinding(FrameLayout rootView, Button button, View placeholderView) {
        this.rootView = rootView;
        this.button = button;
    }

    public static DashboardEmptyBinding bind(View view) {
        int id = DashboardIds.emptyButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = DashboardIds.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(view, id);
            if (placeholderView != null) {
                return new DashboardEmptyBinding((FrameLayout) view, button, placeholderView);
            }
        }
        // Reached when either lookup returns null. id names whichever view was being sought: the
        // button id if the button is missing, otherwise the placeholder id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
