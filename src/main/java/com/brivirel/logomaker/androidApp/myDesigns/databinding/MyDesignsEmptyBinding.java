package com.brivirel.logomaker.androidApp.myDesigns.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.myDesigns.MyDesignsViewIds;

/**
 * Wraps a LinearLayout root with its icon ImageView and label TextView as typed fields. bind finds
 * the icon first, then the label, by MyDesignsViewIds ids, and throws at the first one absent;
 * getRoot hands back the stored root.
 */
@SuppressWarnings("ALL")
public final class MyDesignsEmptyBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Package-private and not final, unlike icon and label; getRoot returns it.
     */
    @NonNull
    LinearLayout rootLayout;

    public MyDesignsEmptyBinding(@NonNull LinearLayout rootLayout,
                                 @NonNull ImageView icon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static MyDesignsEmptyBinding bind(@NonNull View contentView) {
        int id = MyDesignsViewIds.ICON_ID;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(contentView, id);
        if (icon != null) {
            // id is updated before this lookup so the error path reports the label when only the
            // label is missing.
            id = MyDesignsViewIds.LABEL_ID;
            TextView label = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (label != null) {
                // The cast requires contentView itself to be the LinearLayout root; any other root
                // type throws ClassCastException.
                return new MyDesignsEmptyBinding((LinearLayout) contentView,
                        icon, label
                );
            }
        }

        // Reached only when a lookup returned null; id names the view that was missing.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

}
