package com.brivirel.logomaker.androidApp.platforms.domain.analytics

import com.brivirel.am4.Am4Api
import com.brivirel.android.BrivirelSdk
import io.github.aakira.napier.Napier

class AnalyticsLogger {

    fun logEvent(event: AnalyticsEvent) {
        Napier.d("logEvent $event")
        val manualEvent = ManualAnalyticsEvent(event.name)
        event.params?.forEach { (key, value) ->
            manualEvent.attach(key, value)
        }

        // Marketing-only events go only to Am4Api. All other events go only to BrivirelSdk, never to
        // both.
        if (event.isMarketingOnly) {
            Am4Api.trackEvent(manualEvent)
        } else {
            BrivirelSdk.logEvent(manualEvent)
        }
    }
}
