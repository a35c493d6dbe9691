/*
 * Maps each event type to one listener bound to the given series, and ignores events of any other
 * type.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.session.SessionEventListener
import com.brivirel.bigfoot.util.BigFootLog

/**
 * Passes events to the series listener registered for their type.
 */
internal class SeriesDispatcher(series: Series) {

    /**
     * Offer screens and cancel surveys each get their own ScreenSeriesListener instance, and both
     * write to the same series attributes.
     */
    private val listeners: Map<EventType, SessionEventListener> = mapOf(
        EventType.OFFER_SCREEN to ScreenSeriesListener(series),
        EventType.CANCEL_SURVEY to ScreenSeriesListener(series),
        EventType.PURCHASE to PurchaseSeriesListener(series),
        EventType.BILLING_VALIDATION to BillingValidationSeriesListener(series)
    )

    fun dispatch(event: BaseEvent) {
        // An Exception thrown by a listener is logged here and never reaches the caller of
        // Series.track.
        try {
            listeners[event.type]?.onEvent(event)
        } catch (e: Exception) {
            BigFootLog.logError("Event series side effect processing error", e)
        }
    }
}
