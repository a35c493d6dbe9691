/*
 * Binds a FrameLayout containing a label TextView and an icon ImageView. bind checks the label,
 * then the icon, throwing a NullPointerException with the first missing resource name, and casts
 * the root last.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;

public final class EditorLabelImageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView icon;
    public final TextView label;

    /**
     * Takes the label before the icon, the reverse of the field declaration order.
     */
    public EditorLabelImageBinding(FrameLayout rootView, TextView label, ImageView icon) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    public static EditorLabelImageBinding bind(@NonNull View rootView) {
        int id = EditorViewIds.label;

        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = EditorViewIds.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // A root that is not a FrameLayout throws ClassCastException here, once both children were
        // found.
        return new EditorLabelImageBinding((FrameLayout) rootView, label, icon);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
