/*
 * Analytics event reported under the name "View Export Block"; the constructor takes no arguments,
 * so every instance is the same.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events;

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent;

public final class ViewExportBlockEvent extends AnalyticsEvent {
    public ViewExportBlockEvent() {
        // Event with no parameters.
        super("View Export Block", null, false);
    }
}
