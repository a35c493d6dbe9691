/*
 * Binds a FrameLayout holding two images. bind finds the preview image, then the overlay image,
 * and stores them as firstImage and secondImage in that order.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.dashboard.DashboardIds;

public final class DashboardImageFrameBinding implements androidx.viewbinding.ViewBinding {

    private final FrameLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public DashboardImageFrameBinding(FrameLayout rootLayout, ImageView firstImage, ImageView secondImage) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * The root must be a FrameLayout and both children must be ImageViews. firstImage maps to
     * DashboardIds.previewImage here, while DashboardImagesBinding maps that same id to
     * secondImage, so the field names carry no fixed meaning across bindings.
     */
    public static DashboardImageFrameBinding bind(View view) {
        int id = DashboardIds.previewImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = DashboardIds.overlayImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                return new DashboardImageFrameBinding((FrameLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
