/*
 * Wraps a ConstraintLayout root with its start and end ImageView children as typed fields. bind
 * looks the children up by MyDesignsViewIds ids, start first, and throws at the first one that is
 * absent; the constructor only stores what it is given.
 */
package com.brivirel.logomaker.androidApp.myDesigns.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsViewIds;

@SuppressWarnings("ALL")
public final class MyDesignsCardBinding implements ViewBinding {
    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final ConstraintLayout rootLayout;

    public MyDesignsCardBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull ImageView imageStart, @NonNull ImageView imageEnd) {
        this.rootLayout = rootLayout;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
    }

    @NonNull
    public static MyDesignsCardBinding bind(@NonNull View contentView) {
        int id = MyDesignsViewIds.IMAGE_START_ID;
        // A null result here skips the second lookup, so id still holds IMAGE_START_ID when the
        // error is built.
        ImageView imageStart = (ImageView) ViewBindings.findChildViewById(contentView, id);
        if (imageStart != null) {
            // Updating id before this lookup lets the error message name the end image if it is
            // the one missing.
            id = MyDesignsViewIds.IMAGE_END_ID;
            ImageView imageEnd = (ImageView) ViewBindings.findChildViewById(contentView, id);
            if (imageEnd != null) {
                // The cast requires contentView itself to be the ConstraintLayout root; any other
                // root type throws ClassCastException.
                return new MyDesignsCardBinding((ConstraintLayout) contentView,
                        imageStart, imageEnd
                );
            }
        }

        // Reached only after a failed lookup; the message carries the resource name of the id
        // still held.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
