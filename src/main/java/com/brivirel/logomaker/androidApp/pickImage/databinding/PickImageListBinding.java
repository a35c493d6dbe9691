/*
 * Binds a LinearLayout root that must hold a RecyclerView and a TextView, looked up by
 * PickImageIds.recyclerView and PickImageIds.emptyText. Unlike the cell and loader bindings, it
 * offers no inflate method. Callers inflate the layout themselves and pass its root to bind.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;

public final class PickImageListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public PickImageListBinding(LinearLayout rootView, RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickImageListBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in order, recycler view then empty text; id keeps the one that failed,
            // and the exception reports its resource name.
            id = PickImageIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = PickImageIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new PickImageListBinding((LinearLayout) rootView, recyclerView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
