/*
 * Wraps a single already-found View as a ViewBinding without looking up any children.
 */
package com.brivirel.logomaker.androidApp.editor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class IncludedLayoutBinding implements ViewBinding {
    private final View rootView;

    public IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        // bind rejects null with a NullPointerException whose message is rootView; the constructor
        // performs no such check.
        Objects.requireNonNull(rootView, "rootView");
        return new IncludedLayoutBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
