/*
 * An Event2 carrying the given name, also marked as a PremiumEvent.
 */
package com.brivirel.logomaker.androidApp.platforms.domain.analytics

import com.brivirel.android.event.Event2
import com.brivirel.android.event.manual.PremiumEvent

class ManualAnalyticsEvent(name: String) : Event2(name), PremiumEvent
