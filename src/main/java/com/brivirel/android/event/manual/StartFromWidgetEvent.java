/*
 * Builds the Start From Widget event with its source stored in mData.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Start From Widget */
@Keep
public class StartFromWidgetEvent extends Event2 {

  /**
   * Without a source, "Default" is stored.
   */
  public StartFromWidgetEvent() {
    this("Default");
  }

  public StartFromWidgetEvent(String source) {
    super("Start From Widget", "Source");
    mData.putString("Source", source);
  }
}
