/*
 * Routes each event to the listener registered for its type, and those listeners update stored
 * user properties or session context. process passes a whole batch to ExecutionBus.send as one
 * block. handleEvent handles a single event directly.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus

/**
 * Executes side effects of incoming events, such as changing current user or session state.
 *
 */
internal class EventSideEffectHandler(storage: SessionManager) {

    private val mutex = ExecutionBus()

    /**
     * A type missing from this map gets no side effect; SESSION and CHANGE_CONTEXT use the same
     * class, each with its own instance.
     */
    private val effectsByType = mapOf(
        EventType.SESSION to SessionEventEffect(storage),
        EventType.CHANGE_PROPERTY to RawEventHandler(storage),
        EventType.CHANGE_CONTEXT to SessionEventEffect(storage),
        EventType.EXPERIMENT to ExperimentSessionEffect(storage),
        EventType.PURCHASE to TransactionEventHandler(storage),
        EventType.BILLING_VALIDATION to PaymentAccountSessionEffect(storage),
        EventType.ATTRIBUTION to AttributionSessionEffect(storage),
        EventType.GDPR_CONSENT to GdprEventHandler(storage),
        EventType.PERMISSION to PermissionEventHandler(storage),
        EventType.MARKETING to LaunchOptionsEventHandler(storage),
        EventType.AUTH to AuthSessionEffect(storage)
    )

    suspend fun process(events: List<BaseEvent>) = mutex.send {
        events.forEach { handleEvent(it) }
    }

    /**
     * A listener's exception is logged and swallowed, so the remaining events in a batch are still
     * handled.
     */
    fun handleEvent(event: BaseEvent) {
        try {
            val effect = effectsByType[event.type]

            effect?.onEvent(event)
        } catch (e: Exception) {
            BigFootLog.logError("Event side effect processing error", e)
        }
    }
}
