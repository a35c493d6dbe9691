/*
 * Builds the Premium Option Selected event, storing screen ID, product ID and source in mData and
 * passing "Source" as the second Event2 constructor argument.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Premium Option Selected. */
@Keep
public class PremiumOptionSelectedEvent extends Event2 implements PremiumEvent {

  /**
   * Screen ID is filled with "Default" here.
   */
  public PremiumOptionSelectedEvent(String productId, String source) {
    this("Default", productId, source);
  }

  public PremiumOptionSelectedEvent(String screenId, String productId, String source) {
    super("Premium Option Selected", "Source");
    mData.putString("Screen ID", screenId);
    mData.putString("Product ID", productId);
    mData.putString("Source", source);
  }
}
