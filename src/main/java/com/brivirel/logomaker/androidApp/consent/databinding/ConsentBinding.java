/*
 * Binds the consent screen's views from an inflated layout whose root must be a ConstraintLayout.
 * bind looks up a continue button, title text, primary text, secondary text and a video view, in
 * that order, and builds the binding only when all five exist. The binding then exposes the
 * button, the primary text, the video and the root.
 */
package com.brivirel.logomaker.androidApp.consent.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brivirel.logomaker.androidApp.consent.ConsentIds;
import com.google.android.material.button.MaterialButton;

public final class ConsentBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialButton continueButton;

    public final TextView primaryText;

    public final ConstraintLayout rootView;

    public final VideoView video;

    public ConsentBinding(ConstraintLayout rootView, MaterialButton continueButton, TextView titleText,
            TextView primaryText, TextView secondaryText, VideoView video) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.primaryText = primaryText;
        this.video = video;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the chain stops at the first
     * missing child. Each cast assumes the layout declares that exact view type, and any other
     * type throws ClassCastException.
     */
    public static ConsentBinding bind(View view) {
        int id = ConsentIds.continueButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ConsentIds.titleText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ConsentIds.primaryText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = ConsentIds.secondaryText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ConsentIds.video;
                        VideoView videoView = (VideoView) ViewBindings.findChildViewById(view, id);
                        if (videoView != null) {
                            return new ConsentBinding((ConstraintLayout) view, materialButton, textView, textView2, textView3, videoView);
                        }
                    }
                }
            }
        }
        // id is reassigned before each lookup, so here it names the first child that came back
        // null; with the button found but no title, the message names ConsentIds.titleText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
