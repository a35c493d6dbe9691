/*
 * Typed access to the views of one settings screen. A caller passes an already-inflated root to
 * bind, which looks up ten required children by id in a fixed order and builds the binding only if
 * every one is found; otherwise it throws, naming the first id that was not found. The root must
 * be a LinearLayout because bind casts it. After binding, views are read through the public final
 * fields and the root through getRoot, and none of these references change.
 */
package com.brivirel.logomaker.androidApp.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.settings.SettingsIds;
import com.brivirel.logomaker.androidApp.settings.view.SettingsOptionView;
import com.google.android.material.button.MaterialButton;

public final class SettingsScreenBinding
        implements ViewBinding
{
    /**
     * The titleText argument is accepted here but is not stored in any field.
     */
    public SettingsScreenBinding(LinearLayout rootView, ImageView previewImage, ImageView iconImage, TextView titleText, SettingsOptionView optionFirst, SettingsOptionView optionSecond, ConstraintLayout rootLayout, MaterialButton actionButton, SettingsOptionView optionThird, SettingsOptionView optionFourth, SettingsOptionView optionFifth)
    {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
        this.optionFifth = optionFifth;
    }

    /**
     * Each lookup sits inside the null check of the one before, so the first absent view ends the
     * chain and control falls through to the throw below. Example: if previewImage and iconImage
     * are found but titleText is not, id still holds SettingsIds.titleText when the nesting
     * unwinds, and the message names that resource.
     */
    public static SettingsScreenBinding bind(View rootView2) {
        // id is reassigned before each lookup instead of using a fresh local per step, because the
        // failure path after the nesting reads it to report which view was absent.
        int id = SettingsIds.previewImage;
        ImageView previewImage = (ImageView)ViewBindings.findChildViewById(rootView2, id);
        if (previewImage != null) {
            id = SettingsIds.iconImage;
            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(rootView2, id);
            if (iconImage != null) {
                id = SettingsIds.titleText;
                TextView titleText = (TextView)ViewBindings.findChildViewById(rootView2, id);
                if (titleText != null) {
                    id = SettingsIds.optionFirst;
                    SettingsOptionView optionFirst = (SettingsOptionView)ViewBindings.findChildViewById(rootView2, id);
                    if (optionFirst != null) {
                        id = SettingsIds.optionSecond;
                        SettingsOptionView optionSecond = (SettingsOptionView)ViewBindings.findChildViewById(rootView2, id);
                        if (optionSecond != null) {
                            id = SettingsIds.rootLayout;
                            ConstraintLayout rootLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView2, id);
                            if (rootLayout != null) {
                                id = SettingsIds.actionButton;
                                MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(rootView2, id);
                                if (actionButton != null) {
                                    id = SettingsIds.optionThird;
                                    SettingsOptionView optionThird = (SettingsOptionView)ViewBindings.findChildViewById(rootView2, id);
                                    if (optionThird != null) {
                                        id = SettingsIds.optionFourth;
                                        SettingsOptionView optionFourth = (SettingsOptionView)ViewBindings.findChildViewById(rootView2, id);
                                        if (optionFourth != null) {
                                            id = SettingsIds.optionFifth;
                                            SettingsOptionView optionFifth = (SettingsOptionView)ViewBindings.findChildViewById(rootView2, id);
                                            if (optionFifth != null) {
                                                // The root itself is cast here, so a root that is
                                                // not a LinearLayout fails with ClassCastException
                                                // even when all ten children are present.
                                                return new SettingsScreenBinding((LinearLayout)rootView2, previewImage, iconImage, titleText, optionFirst, optionSecond, rootLayout, actionButton, optionThird, optionFourth, optionFifth);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // if the id is not a known resource it throws Resources.NotFoundException instead.
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private final LinearLayout rootView;

    /**
     * The return type narrows ViewBinding's View to LinearLayout, matching the cast made in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each field is non-null when set by bind, since bind refuses to construct the binding while
     * any lookup returned null.
     */
    public final MaterialButton actionButton;
    public final ImageView iconImage;
    public final SettingsOptionView optionFifth;
    public final SettingsOptionView optionFirst;
    public final SettingsOptionView optionFourth;
    public final SettingsOptionView optionSecond;
    public final SettingsOptionView optionThird;
    public final ImageView previewImage;
    public final ConstraintLayout rootLayout;
}
