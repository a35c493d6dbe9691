package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events;

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent;

public final class ViewExportBlockEvent extends AnalyticsEvent {
    public ViewExportBlockEvent() {
        // Event with no parameters; the 6 and the trailing null are passed to the AnalyticsEvent
        // constructor, which is defined outside this file.
        super("View Export Block", null, false, 6, null);
    }
}
