/*
 * Binds a card layout whose root must be a ConstraintLayout. bind searches the root by id for a
 * list, then an image, then a title, and returns a binding holding the root, the list and the
 * title. If any lookup comes back null it throws instead, so a binding exists only when all three
 * children were found.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

public final class DashboardCardBinding implements androidx.viewbinding.ViewBinding {

    public final RecyclerView list;

    public final ConstraintLayout rootView;

    public final TextView title;

    public DashboardCardBinding(ConstraintLayout rootView, RecyclerView list, ImageView image, TextView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    public static DashboardCardBinding bind(View view) {
        int id = DashboardIds.cardList;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = DashboardIds.cardImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = DashboardIds.cardTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new DashboardCardBinding((ConstraintLayout) view, recyclerView, imageView, textView);
                }
            }
        }
        // id is reassigned before each lookup, so after a failure it still holds the missing
        // view's id; a layout with the list but no image reports DashboardIds.cardImage.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
