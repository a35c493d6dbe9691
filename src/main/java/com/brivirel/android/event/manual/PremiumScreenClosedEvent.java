/*
 * Builds the Premium Screen Closed event with screen ID and source stored in mData.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Premium Screen Closed. */
@Keep
public class PremiumScreenClosedEvent extends Event2 implements PremiumEvent {

  /**
   * Delegates with screen ID "Default", so both keys are always present.
   */
  public PremiumScreenClosedEvent(String source) {
    this("Default", source);
  }

  public PremiumScreenClosedEvent(String screenId, String source) {
    super("Premium Screen Closed", "Source");
    mData.putString("Screen ID", screenId);
    mData.putString("Source", source);
  }
}
