/*
 * Logs premium-screen analytics events through BrivirelSdk. Each track method first checks its
 * required string arguments. It then builds the matching event, copies the optional params onto it
 * with attachParams, logs it and writes an info line. When any required argument is null it writes
 * a warning and sends nothing. Only trackScreenShown also reports the screen id to AmFacade.
 * Callers share one instance through the static field.
 */
package com.brivirel.sos.core.analytics;

import com.brivirel.am4.configuration.AmFacade;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.Event2;
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent;
import com.brivirel.android.event.manual.PremiumScreenClosedEvent;
import com.brivirel.android.event.manual.PremiumScreenShownEvent;
import com.brivirel.sos.SosLog;

import java.util.Map;

public final class PremiumAnalytics {
  public static final PremiumAnalytics instance = new PremiumAnalytics();

  /**
   * A null map means no extra attributes; otherwise each entry is attached to the event in the
   * map's iteration order.
   */
  public final void attachParams(Event2 event, Map<String, String> params) {
    if (params == null) {
      return;
    }

    for (Map.Entry<String, String> param : params.entrySet()) {
      event.attach(param.getKey(), param.getValue());
    }

  }

  public final void trackScreenShown(String screenId, String source, Map<String, String> params) {
    if (screenId != null && source != null) {
      PremiumScreenShownEvent event = new PremiumScreenShownEvent(screenId, source);
      this.attachParams(event, params);
      BrivirelSdk.logEvent(event);
      // Runs only after a successful event log and only on this path, so a null screenId or source
      // skips it too.
      AmFacade.INSTANCE.openScreen(screenId);
      SosLog.INSTANCE.logInfo("PremiumScreenShownEvent is logged");
    } else {
      SosLog.INSTANCE.logWarning("Can't track PremiumScreenShownEvent. ScreenId or source is null");
    }

  }

  public final void trackScreenClosed(String screenId, String source, Map<String, String> params) {
    if (screenId != null && source != null) {
      PremiumScreenClosedEvent event = new PremiumScreenClosedEvent(screenId, source);
      this.attachParams(event, params);
      BrivirelSdk.logEvent(event);
      SosLog.INSTANCE.logInfo("PremiumScreenClosedEvent is logged");
    } else {
      SosLog.INSTANCE.logWarning("Can't track PremiumScreenClosedEvent. ScreenId or source is null");
    }

  }

  public final void trackOptionSelected(String screenId, String source, String productId, Map<String, String> params) {
    if (screenId != null && source != null && productId != null) {
      // The constructor takes productId before source, unlike the two other premium events, so
      // swapping these arguments would log the wrong values.
      PremiumOptionSelectedEvent event = new PremiumOptionSelectedEvent(screenId, productId, source);
      this.attachParams(event, params);
      BrivirelSdk.logEvent(event);
      SosLog.INSTANCE.logInfo("PremiumOptionSelectedEvent is logged");
    } else {
      SosLog.INSTANCE.logWarning("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null");
    }

  }
}
