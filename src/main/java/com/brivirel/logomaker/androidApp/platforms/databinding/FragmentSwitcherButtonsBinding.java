/*
 * Wraps the switcher paywall layout in typed fields: bind walks ten child lookups under the root
 * view in a fixed order and builds the binding only when all of them succeed; otherwise it throws,
 * naming the first id it could not find. The constructor copies views into fields and renames some
 * of them: the PREVIEW_IMAGE view becomes closeButton and the HINT view becomes legal. The root
 * arrives twice, and only the rootLayout copy is kept, as rootContent. After a successful bind
 * every field is non-null.
 */
package com.brivirel.logomaker.androidApp.platforms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.platforms.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for the switcher paywall; every listed child view must exist for bind to
 * succeed.
 */
public final class FragmentSwitcherButtonsBinding implements ViewBinding {
    public final MaterialButton primaryButton;
    /**
     * Holds the view found under PREVIEW_IMAGE, not one found under a separate close-button id.
     */
    public final ImageView closeButton;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * The root view itself, since bind passes rootView as rootLayout.
     */
    public final ConstraintLayout rootContent;

    public final SwitchMaterial toggleSwitch;
    public final LinearLayout optionsContainer;
    public final TextView subtitleText;
    public final VideoView video;
    /**
     * Holds the view found under HINT.
     */
    public final TextView legal;

    /**
     * The hint view is kept as the legal text; root is ignored; getRoot
     * returns rootLayout, which bind passes as the same view.
     */
    public FragmentSwitcherButtonsBinding(
            ConstraintLayout root,
            MaterialButton primaryButton,
            ImageView previewImage,
            MaterialButton secondaryButton,
            TextView titleText,
            TextView subtitleText,
            ConstraintLayout rootLayout,
            SwitchMaterial toggleSwitch,
            LinearLayout optionsContainer,
            TextView descriptionText,
            TextView hint,
            VideoView videoView) {
        // The constructor does no lookups or checks and only assigns, so bind is what guarantees
        // the views exist.
        this.primaryButton = primaryButton;
        this.closeButton = previewImage;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootContent = rootLayout;
        this.toggleSwitch = toggleSwitch;
        this.optionsContainer = optionsContainer;
        this.descriptionText = descriptionText;
        this.video = videoView;
        this.legal = hint;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns rootContent; bind always passes the same view as root, so both are equivalent.
        return rootContent;
    }

    /**
     * Nested null checks run in a fixed order, and id is reassigned before each lookup. When any
     * lookup fails, control falls through to the final throw, which names whichever id was checked
     * last. For example, a missing TITLE reports TITLE, not any later id.
     */
    public static FragmentSwitcherButtonsBinding bind(View rootView) {
        // This uses FIRST_BUTTON, the same id ButtonPanelBinding uses for its first button.
        int id = ResourceIds.FIRST_BUTTON;
        // Each lookup is cast to its field's type; a view that exists with the wrong type throws a
        // ClassCastException at the cast, before the null check, so the missing-view message never
        // appears for it.
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {

            id = ResourceIds.PREVIEW_IMAGE;
            // The constructor stores this view as closeButton.
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage != null) {

                id = ResourceIds.BUTTON_SECONDARY;
                MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {

                    // TITLE is R.id.titleText, the same id that FragmentUsedProBinding reads as
                    // CARD_TITLE.
                    id = ResourceIds.TITLE;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {

                        id = ResourceIds.SUBTITLE;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        // Example: a FrameLayout root with every child present fails at the cast
                        // below with a ClassCastException, but the same root without SUBTITLE
                        // throws the missing-view message for SUBTITLE first.
                        if (subtitleText != null) {

                            // The cast happens mid-chain, so a root that is not a ConstraintLayout
                            // throws ClassCastException only after the first five children are
                            // found.
                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

                            id = ResourceIds.TOGGLE;
                            SwitchMaterial toggleSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                            if (toggleSwitch != null) {

                                id = ResourceIds.OPTIONS_CONTAINER;
                                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (optionsContainer != null) {

                                    id = ResourceIds.DESCRIPTION;
                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionText != null) {

                                        // id is set before each lookup so that the final throw can
                                        // name it; a lookup that skipped this assignment would
                                        // report the previous id instead.
                                        id = ResourceIds.HINT;
                                        // This view becomes the legal field.
                                        TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (hint != null) {

                                            id = ResourceIds.VIDEO;
                                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
                                            // Innermost check: only at this point have all ten
                                            // lookups succeeded.
                                            if (videoView != null) {

                                                // Arguments are positional, and several share a type
                                                // (titleText, subtitleText, descriptionText and hint
                                                // are all TextView), so swapping two of them
                                                // compiles and silently swaps the fields; the order
                                                // must follow the constructor's parameters.
                                                return new FragmentSwitcherButtonsBinding(
                                                        (ConstraintLayout) rootView,
                                                        primaryButton,
                                                        previewImage,
                                                        secondaryButton,
                                                        titleText,
                                                        subtitleText,
                                                        rootLayout,
                                                        toggleSwitch,
                                                        optionsContainer,
                                                        descriptionText,
                                                        hint,
                                                        videoView);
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
        // Reached only when some lookup returned null; id still holds that lookup's resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
