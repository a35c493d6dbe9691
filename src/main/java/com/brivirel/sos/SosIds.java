/*
 * Each constant copies an R.id value from the app's resources, so these are int view ids for
 * looking views up, gathered in one class for offer-screen code; a removed layout id fails
 * compilation here rather than a lookup at run time.
 */
package com.brivirel.sos;

import com.brivirel.logo.maker.R;

/**
 * View ids of the offer container and the offer-screen buttons.
 */
public final class SosIds {
   public static final int fragmentContainer = R.id.fragmentContainer;
   public static final int icon = R.id.icon;
   public static final int nameText = R.id.nameText;
   public static final int trialText = R.id.trialText;
   public static final int discount = R.id.discount;
   public static final int discountImage = R.id.discountImage;
   public static final int discountText = R.id.discountText;
   public static final int priceText = R.id.priceText;
   public static final int initialIcon = R.id.initialIcon;
   public static final int extraText = R.id.extraText;
   public static final int trialButtonText = R.id.trialButtonText;
   public static final int trialButtonPriceText = R.id.trialButtonPriceText;
}
