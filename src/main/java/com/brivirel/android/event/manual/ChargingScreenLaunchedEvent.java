/*
 * Analytics event carrying only its name, with no extra data fields.
 */
package com.brivirel.android.event.manual;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Charging Screen Launched. */
@Keep
public class ChargingScreenLaunchedEvent extends Event2 {

  public ChargingScreenLaunchedEvent() {
    super("Charging Screen Launched");
  }
}
