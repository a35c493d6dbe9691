/*
 * Wraps the used-pro paywall layout: bind looks up eight child views under the root in a fixed
 * order, casts the root to ConstraintLayout after the seventh, and builds the binding only when
 * all eight are present; otherwise it throws, naming the first id not found. The constructor keeps
 * seven views, some under new names: the FIRST_BUTTON view becomes annuallyButton and the BADGE
 * view becomes logoImageView.
 */
package com.brivirel.logomaker.androidApp.platforms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.platforms.ResourceIds;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the used-pro paywall; the divider, caption and root arguments are validated but not
 * retained.
 */
public final class FragmentUsedProBinding implements ViewBinding {
    /**
     * Holds the view found under FIRST_BUTTON.
     */
    public final MaterialButton annuallyButton;
    public final MaterialButton secondButton;
    public final ImageView iconView;
    /**
     * Found under CARD_TITLE, which is R.id.titleText.
     */
    public final TextView titleText;

    /**
     * Holds the view found under BADGE, not one found under a logo-specific id.
     */
    public final ImageView logoImageView;
    public final TextView labelText;
    /**
     * The root view, which bind passes as rootLayout.
     */
    public final ConstraintLayout rootContent;

    /**
     * The divider and caption must be present for binding, yet no field keeps them.
     */
    public FragmentUsedProBinding(
            ConstraintLayout root,
            MaterialButton firstButton,
            View divider,
            MaterialButton secondButton,
            ImageView iconView,
            TextView titleText,
            ImageView badgeIcon,
            TextView labelText,
            ConstraintLayout rootLayout,
            TextView caption) {

        // Only assignments happen here; bind is what enforces that every view is present.
        this.annuallyButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.logoImageView = badgeIcon;
        this.labelText = labelText;
        this.rootContent = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootContent;
    }

    /**
     * Each lookup updates id first, so a failure falls through to the single throw and reports the
     * id that was missing. For example, an absent BADGE reports BADGE.
     */
    public static FragmentUsedProBinding bind(View rootView) {
        int id = ResourceIds.FIRST_BUTTON;
        // A child that is present with the wrong type, such as a plain Button under FIRST_BUTTON,
        // throws a ClassCastException here instead of the missing-view message.
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {

            id = ResourceIds.DIVIDER;
            // Any View type is accepted for the divider, so no cast is needed.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {

                id = ResourceIds.BUTTON_SECOND;
                MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {

                    id = ResourceIds.ICON;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {

                        // CARD_TITLE shares R.id.titleText with the switcher binding's TITLE.
                        id = ResourceIds.CARD_TITLE;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {

                            id = ResourceIds.BADGE;
                            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (badgeIcon != null) {

                                id = ResourceIds.LABEL;
                                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (labelText != null) {

                                    // The root must be a ConstraintLayout; the cast runs after
                                    // seven child lookups have already succeeded.
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

                                    // Example: a LinearLayout root that lacks only CAPTION throws
                                    // a ClassCastException at the cast above, not the missing-view
                                    // message, because the cast comes before this lookup.
                                    id = ResourceIds.CAPTION;
                                    TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    // Innermost check: all eight lookups and the root cast have
                                    // succeeded at this point.
                                    if (caption != null) {

                                        // Arguments are positional; firstButton and secondButton
                                        // are both MaterialButton, and iconView and badgeIcon are
                                        // both ImageView, so a swap compiles and silently swaps
                                        // the fields.
                                        return new FragmentUsedProBinding(
                                                (ConstraintLayout) rootView,
                                                firstButton,
                                                divider,
                                                secondButton,
                                                iconView,
                                                titleText,
                                                badgeIcon,
                                                labelText,
                                                rootLayout,
                                                caption);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reachable when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
