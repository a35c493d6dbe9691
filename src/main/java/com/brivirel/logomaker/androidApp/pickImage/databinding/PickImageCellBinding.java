/*
 * Binds a LinearLayout cell holding an ImageView and a TextView, found by PickImageIds.image and
 * PickImageIds.cellTitle. inflate builds the view from PickImageLayouts.cell and hands it to bind.
 * bind checks the image first and the title second, and throws NullPointerException naming the
 * first id that is missing.
 */
package com.brivirel.logomaker.androidApp.pickImage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.pickImage.PickImageIds;
import com.brivirel.logomaker.androidApp.pickImage.PickImageLayouts;

public final class PickImageCellBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public PickImageCellBinding(
            LinearLayout rootView,
            ImageView icon,
            TextView title
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickImageCellBinding bind(View rootView) {
        int id;
        missingId: {
            id = PickImageIds.image;
            ImageView icon_view = ViewBindings.findChildViewById(rootView, id);
            if (icon_view == null) {
                break missingId;
            }

            // id is overwritten only after the image check passes, so if both views are absent the
            // error names the image id.
            id = PickImageIds.cellTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new PickImageCellBinding((LinearLayout) rootView, icon_view, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PickImageCellBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false still lets parent supply layout params, while the
        // attach step stays in this method; parent must be non-null when attachToParent is true,
        // or addView throws.
        View root = inflater.inflate(PickImageLayouts.cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
