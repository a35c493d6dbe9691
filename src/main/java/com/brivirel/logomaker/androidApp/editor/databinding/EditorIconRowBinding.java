/*
 * Binds a LinearLayout row holding three ImageViews. bind always runs all three lookups, remembers
 * only the first missing resource name, and throws once at the end. inflate creates the layout and
 * feeds it to bind.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.editor.EditorViewIds;
import com.brivirel.logomaker.androidApp.editor.LayoutRes;

public final class EditorIconRowBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;

    public EditorIconRowBinding(LinearLayout rootView,
                                ImageView firstIcon,
                                ImageView secondIcon,
                                ImageView thirdIcon) {
        this.rootView   = rootView;
        this.firstIcon  = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon  = thirdIcon;
    }

    @NonNull @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditorIconRowBinding bind(@NonNull View root) {
        // Holds the resource name of the first absent icon; stays null when all three are found.
        String missing = null;

        int id = EditorViewIds.firstIcon;
        ImageView firstIcon = ViewBindings.findChildViewById(root, id);
        if (firstIcon == null) missing = root.getResources().getResourceName(id);

        id = EditorViewIds.secondIcon;
        ImageView secondIcon = ViewBindings.findChildViewById(root, id);
        // The missing == null guard keeps the earliest name: with the second and third icons both
        // absent, the message names the second one.
        if (secondIcon == null && missing == null) missing = root.getResources().getResourceName(id);

        id = EditorViewIds.thirdIcon;
        ImageView thirdIcon = ViewBindings.findChildViewById(root, id);
        if (thirdIcon == null && missing == null) missing = root.getResources().getResourceName(id);

        if (missing != null) {
            throw new NullPointerException("Missing required view with ID: " + missing);
        }

        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // lookups passed.
        return new EditorIconRowBinding(
                (LinearLayout) root,
                firstIcon,
                secondIcon,
                thirdIcon
        );
    }

    /**
     * The parent is needed even when attachToRoot is false, because the inflater uses it to build
     * the root's layout params.
     */
    @NonNull
    public static EditorIconRowBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent,
                                               boolean attachToRoot) {
        // Inflating with false returns the layout's own root rather than parent, which is what
        // bind needs; attaching is then done by hand on the next line.
        View v = inflater.inflate(LayoutRes.editorIconRow, parent, false);
        if (attachToRoot) parent.addView(v);
        return bind(v);
    }
}
