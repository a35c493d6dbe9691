/*
 * Wraps a layout whose root is itself a MaterialButton. bind rejects null and casts the view, so
 * any other type throws ClassCastException; it does no child lookups.
 */
package com.brivirel.logomaker.androidApp.dashboard.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class DashboardButtonBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialButton rootView;

    public DashboardButtonBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    public static DashboardButtonBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        return new DashboardButtonBinding((MaterialButton) view);
    }

    public MaterialButton getRoot() {
        return rootView;
    }
}
