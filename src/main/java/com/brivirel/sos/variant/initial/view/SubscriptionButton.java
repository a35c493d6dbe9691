/*
 * FrameLayout that, when built from XML attributes, inflates the initial-variant subscription
 * button layout into itself and looks up its icon and four text views.
 */
package com.brivirel.sos.variant.initial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.sos.LayoutIds;
import com.brivirel.sos.SosIds;

public class SubscriptionButton extends FrameLayout {
    public final void setupViews() {
        // Attaches the inflated layout as children of this button, so the lookups below search
        // only those children; the text views map in order to price, name, trial and extra ids.
        View.inflate(this.getContext(), LayoutIds.initialSubscriptionButtonLayout, this);
        View iconView = this.findViewById(SosIds.initialIcon);
        TextView firstTextView = (TextView)this.findViewById(SosIds.priceText);
        TextView secondTextView = (TextView)this.findViewById(SosIds.nameText);
        TextView thirdTextView = (TextView)this.findViewById(SosIds.trialText);
        TextView forthTextView = (TextView)this.findViewById(SosIds.extraText);
    }

    public SubscriptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }
}
