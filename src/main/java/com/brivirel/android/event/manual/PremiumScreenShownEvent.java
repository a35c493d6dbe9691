/*
 * Builds the Premium Screen Shown event with screen ID and source stored in mData.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Premium Screen Shown. */
@Keep
public class PremiumScreenShownEvent extends Event2 implements PremiumEvent {

  /**
   * Delegates with screen ID "Default", so both keys are always present.
   */
  public PremiumScreenShownEvent(String source) {
    this("Default", source);
  }

  public PremiumScreenShownEvent(String screenId, String source) {
    super("Premium Screen Shown", "Source");
    mData.putString("Screen ID", screenId);
    mData.putString("Source", source);
  }
}
