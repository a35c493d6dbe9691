/*
 * Wraps a ConstraintLayout root and its two ImageView children so callers get typed view
 * references instead of repeated lookups. bind is the path that builds it: it finds each child by
 * its LogoSelectionViewIds id in a fixed order and stops with an exception at the first one that
 * is absent.
 */
package com.brivirel.logomaker.androidApp.logoSelection.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.logoSelection.LogoSelectionViewIds;

@SuppressWarnings("ALL")
public final class LogoSelectionItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    /**
     * Unlike the image fields this is package-private and not final; getRoot returns it.
     */
    @NonNull
    ConstraintLayout rootLayout;

    public LogoSelectionItemBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ImageView imageLeft, @NonNull ImageView imageRight) {
        this.rootLayout = rootLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }

    @NonNull
    public static LogoSelectionItemBinding bind(@NonNull View contentView) {
        int id = LogoSelectionViewIds.IMAGE_LEFT_ID;
        ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(contentView, id);
        if (imageLeft != null) {
            // id is reassigned before the second lookup so the error path below names whichever
            // lookup returned null.
            id = LogoSelectionViewIds.IMAGE_RIGHT_ID;
            ImageView imageRight = (ImageView) ViewBindings.findChildViewById(contentView, id);
            if (imageRight != null) {
                // The cast requires contentView itself to be the ConstraintLayout root; any other
                // root type throws ClassCastException.
                return new LogoSelectionItemBinding((ConstraintLayout) contentView,
                        imageLeft, imageRight
                );
            }
        }

        // Reached only when a lookup returned null, for example the right image missing leaves id
        // at IMAGE_RIGHT_ID.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
