/*
 * Buffers calls made while no session is ready: an enabled flag, spot activations and analytics
 * events, held in one PendingSession that ensureSession creates on demand. applyPending replays
 * them into SessionManager in a fixed order: the enabled state, then activations, then events. It
 * then drops the set, while clearSession drops it without replay.
 */
package com.brivirel.am4

import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.util.AppLogger
import java.util.concurrent.LinkedBlockingQueue

internal class PendingQueue {

    private class PendingSession {
        var enabled: Boolean? = null
        val events = LinkedBlockingQueue<BaseEvent>()
        val activations = LinkedBlockingQueue<Spot>()
    }

    /**
     * Null means nothing is buffered, and each queueing method creates it before adding.
     */
    private var session: PendingSession? = null

    fun setPendingEnabled(enabled: Boolean) {
        ensureSession()
        AppLogger.logDebug("Session is not active yet. Defining pending enabled state: $enabled")
        session?.enabled = enabled
    }

    fun queueActivation(activation: Spot) {
        ensureSession()
        AppLogger.logDebug("Session is not active yet. Spot activation added to queue: $activation.")
        session?.activations?.add(activation)
    }

    fun queueEvent(event: BaseEvent) {
        ensureSession()
        AppLogger.logDebug("Session is not active yet. Analytics event added to queue: $event.")
        session?.events?.add(event)
    }

    fun applyPending() {
        session?.let {
            AppLogger.logDebug("Applying pending info")
            // Only a recorded flag is replayed, so if setEnabled was never called while pending,
            // the current state is kept.
            it.enabled?.let(SessionManager::setEnabled)
            processPendingActivations(it)
            processPendingEvents(it)
        }
        clearSession()
    }

    @Synchronized
    fun clearSession() {
        session = null
    }

    @Synchronized
    fun ensureSession() {
        session ?: let { session = PendingSession() }
    }

    private fun processPendingActivations(pendingSession: PendingSession) {
        if (pendingSession.activations.size != 0) {
            // Polls until the queue is empty, so activations added during the replay are drained
            // too; the size check only skips an empty queue.
            var activation: Spot? = pendingSession.activations.poll()
            while (activation != null) {
                AppLogger.logDebug("Pending activation processing: $activation")
                SessionManager.activateSpot(activation.name, activation.params)
                activation = pendingSession.activations.poll()
            }
        }
    }

    private fun processPendingEvents(pendingSession: PendingSession) {
        if (pendingSession.events.size != 0) {
            var event: BaseEvent? = pendingSession.events.poll()
            while (event != null) {
                AppLogger.logDebug("Pending analytics event processing: $event")
                SessionManager.trackEvent(event)
                event = pendingSession.events.poll()
            }
        }
    }
}
