/*
 * Builds the Widget Installed event, storing the widget type under the "type" key.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Widget Installed. */
@Keep
public class WidgetInstalledEvent extends Event2 {

  private static final String TYPE = "type";

  /**
   * Without a type, "Default" is stored.
   */
  public WidgetInstalledEvent() {
    this("Default");
  }

  public WidgetInstalledEvent(String widgetType) {
    super("Widget Installed", "type");
    mData.putString("type", widgetType);
  }
}
