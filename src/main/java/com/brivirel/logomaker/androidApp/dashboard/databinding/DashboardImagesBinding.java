/*
 * Binds a ConstraintLayout with two images. bind finds the background image and then the preview
 * image, keeping them as firstImage and secondImage respectively.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

public final class DashboardImagesBinding implements androidx.viewbinding.ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public DashboardImagesBinding(ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * Lookups run in order and stop at the first null. At the throw, id still names that missing
     * child, so a layout lacking only the preview image reports DashboardIds.previewImage.
     */
    public static DashboardImagesBinding bind(View view) {
        int id = DashboardIds.backgroundImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = DashboardIds.previewImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                return new DashboardImagesBinding((ConstraintLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout that bind received as its view, not a child.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
