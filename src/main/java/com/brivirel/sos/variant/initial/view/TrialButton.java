/*
 * FrameLayout that inflates the trial button layout into itself during construction and looks up
 * its icon, trial text and price text views.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.sos.LayoutIds;
import com.brivirel.sos.SosIds;

public class TrialButton extends FrameLayout {
    public void setupViews() {
        View.inflate(this.getContext(), LayoutIds.trialButtonLayout, this);
        // Uses the same SosIds.icon id that the full-variant subscription button looks up.
        View iconView = this.findViewById(SosIds.icon);
        TextView trialTextView = (TextView)this.findViewById(SosIds.trialButtonText);
        TextView priceTextView = (TextView)this.findViewById(SosIds.trialButtonPriceText);
    }

    public TrialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }
}
