/*
 * Builds the Start From Deeplink event with its source stored in mData.
 */
package com.brivirel.android.event.manual;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.brivirel.android.event.Event2;

/** Analytics event Start From Deeplink */
@Keep
public class StartFromDeeplinkEvent extends Event2 {

  public StartFromDeeplinkEvent(String source) {
    super("Start From Deeplink", "Source");
    // TextUtils.isEmpty covers both null and "", so either is stored as "Other".
    mData.putString("Source", TextUtils.isEmpty(source) ? "Other" : source);
  }
}
