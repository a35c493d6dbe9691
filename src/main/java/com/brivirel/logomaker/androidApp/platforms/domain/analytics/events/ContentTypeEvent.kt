/*
 * Builds the "Object Add" analytics event, whose single "Type" parameter is the given type's
 * analyticsName.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics.events

import com.brivirel.logomaker.androidApp.platforms.domain.analytics.AnalyticsEvent

class ContentTypeEvent(type: Type) : AnalyticsEvent(
    name = "Object Add",
    params = mapOf(
        "Type" to type.analyticsName
    )
)
