/*
 * FrameLayout that, when built from XML attributes, inflates the full-variant subscription button
 * layout into itself. It then looks up the icon, name, trial, discount and price child views.
 */
package com.brivirel.sos.variant.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.sos.LayoutIds;
import com.brivirel.sos.SosIds;

public class SubscriptionButton extends FrameLayout {
    public final void setupViews() {
        // Passing this as the root attaches the inflated views as children of this button, which
        // is why the findViewById calls below can find them.
        View.inflate(this.getContext(), LayoutIds.fullSubscriptionButtonLayout, this);
        View iconView = this.findViewById(SosIds.icon);
        TextView nameTextView = (TextView)this.findViewById(SosIds.nameText);
        TextView trialTextView = (TextView)this.findViewById(SosIds.trialText);
        View discountView = this.findViewById(SosIds.discount);
        ImageView discountImageView = (ImageView)this.findViewById(SosIds.discountImage);
        TextView discountTextView = (TextView)this.findViewById(SosIds.discountText);
        TextView priceTextView = (TextView)this.findViewById(SosIds.priceText);
    }

    public SubscriptionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the constructor, so the children exist once the view is built; each further
        // call would attach another inflated copy.
        this.setupViews();
    }
}
