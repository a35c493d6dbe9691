package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType2
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus

/**
 * Executes side effects of incoming events, such as changing current user or session state.
 *
 */
internal class EventSideEffectHandler(storage: SessionManager) {

    /**
     * Serializes batches so effects from concurrent process calls never interleave.
     */
    private val mutex = ExecutionBus()

    /**
     * One handler per event type; types absent from this map have no side effect.
     */
    private val effectsByType = mapOf(
        EventType2.SESSION to SessionEventEffect(storage),
        EventType2.CHANGE_PROPERTY to RawEventHandler(storage),
        EventType2.CHANGE_CONTEXT to SessionEventEffect(storage),
        EventType2.EXPERIMENT to ExperimentSessionEffect(storage),
        EventType2.PURCHASE to TransactionEventHandler(storage),
        EventType2.BILLING_VALIDATION to PaymentAccountSessionEffect(storage),
        EventType2.ATTRIBUTION to AttributionSessionEffect(storage),
        EventType2.GDPR_CONSENT to GdprEventHandler(storage),
        EventType2.PERMISSION to PermissionEventHandler(storage),
        EventType2.MARKETING to LaunchOptionsEventHandler(storage),
        EventType2.AUTH to AuthSessionEffect(storage)
    )

    suspend fun process(events: List<BaseEvent>) = mutex.send {
        events.forEach { handleEvent(it) }
    }

    fun handleEvent(event: BaseEvent) {
        try {
            // A lookup miss gives null, so unmapped types are skipped.
            val effect = effectsByType[event.type]

            effect?.onEvent(event)
        } catch (e: Exception) {
            BigFootLog.error("Event side effect processing error", e)
        }
    }
}
