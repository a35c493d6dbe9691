/*
 * Typed access to the views of one settings row with a switch. inflate creates the row from
 * SettingsLayouts.itemLayoutId, optionally adds it to a parent, and hands the row to bind; bind
 * alone can wrap a row inflated elsewhere. bind requires five children and a ConstraintLayout
 * root, and throws naming the first child it cannot find.
 */
package com.brivirel.logomaker.androidApp.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.settings.SettingsIds;
import com.brivirel.logomaker.androidApp.settings.SettingsLayouts;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsSwitchItemBinding
        implements ViewBinding
{
    /**
     * Keeps the root and the row's child views.
     */
    public SettingsSwitchItemBinding(ConstraintLayout rootView, ImageView iconView, TextView titleView, ImageView arrowView, ImageView badgeView, SwitchMaterial toggleSwitch)
    {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.badgeView = badgeView;
        this.toggleSwitch = toggleSwitch;
    }

    /**
     * Same nested lookup as SettingsScreenBinding.bind: the first null stops the chain, and id
     * then identifies the missing view for the exception below.
     */
    public static SettingsSwitchItemBinding bind(View rootView2) {
        int id = SettingsIds.iconView;
        ImageView iconView = (ImageView)ViewBindings.findChildViewById(rootView2, id);
        if (iconView != null) {
            id = SettingsIds.titleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(rootView2, id);
            if (titleView != null) {
                id = SettingsIds.arrowView;
                ImageView arrowView = (ImageView)ViewBindings.findChildViewById(rootView2, id);
                if (arrowView != null) {
                    id = SettingsIds.badgeView;
                    ImageView badgeView = (ImageView)ViewBindings.findChildViewById(rootView2, id);
                    if (badgeView != null) {
                        id = SettingsIds.toggleSwitch;
                        SwitchMaterial toggleSwitch = (SwitchMaterial)ViewBindings.findChildViewById(rootView2, id);
                        if (toggleSwitch != null) {
                            return new SettingsSwitchItemBinding((ConstraintLayout)rootView2, iconView, titleView, arrowView, badgeView, toggleSwitch);
                        }
                    }
                }
            }
        }
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply layout params for
        // the row, and returns the row itself rather than the parent, which bind needs as its
        // root.
        View root = inflater.inflate(SettingsLayouts.itemLayoutId, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException; the row is
        // added before binding, so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return SettingsSwitchItemBinding.bind(root);
    }

    public final ImageView arrowView;
    public final ImageView badgeView;
    public final ImageView iconView;
    public final TextView titleView;
    public final SwitchMaterial toggleSwitch;

    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
