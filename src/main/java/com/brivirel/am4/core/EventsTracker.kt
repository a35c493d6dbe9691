/*
 * Saves events locally through LocalSessionManager and periodically pushes them to
 * AmSessionTracker. start installs an EventFilter and a ticker that fires every sessionTimeout
 * seconds on a Default-dispatcher coroutine. Each tick updates the whole session when a
 * user-property event was saved since the last update, and otherwise only the events. The same
 * filter screens both saving and the lists of unreported events, and stop cancels the ticker so
 * start can run again.
 */
package com.brivirel.am4.core

import com.brivirel.am4.SessionManager
import com.brivirel.am4.configuration.EventFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class EventsTracker(
    private val local: LocalSessionManager,
    private val tracker: AmSessionTracker
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var ticker: ReceiveChannel<Unit>? = null

    @Volatile
    private var running = false

    private var forceUpdate = false

    private var filter: EventFilter? = null

    val unreportedEvents: List<EventEntity>
        get() {
            val all = local.getAllEvents()
            if (all.isEmpty()) {
                return emptyList()
            }

            AppLogger.logVerbose("Not reported events collected: size = ${all.size}")
            val filtered = all.filter { accepts(it) }
            AppLogger.logVerbose("Not reported events filtered: size = ${filtered.size}")
            return filtered
        }

    fun getSessionUnreported(session: VersionedFullSessionEntity): List<EventEntity> {
        return session.events
            .filter {
                !it.isReported && accepts(it)
            }
    }

    /**
     * Until start installs a filter, every entity is accepted.
     */
    private fun accepts(entity: EventEntity) = filter?.allowsEntity(entity) ?: true

    val sessionTimeout: Long
        get() = SessionManager.config.intervalSeconds

    internal fun saveEvent(event: BaseEvent): Boolean {
        // A rejected event is neither stored nor able to force a session update, and false tells
        // the caller it was dropped.
        if (filter?.allowsEvent(event) == false) {
            return false
        }

        AppLogger.logVerbose("Event local saving: ${event}")
        local.getEventEntity(event)
        // User-property events make the next tick run a full session update instead of an
        // events-only one.
        if (event.getType() == EventCategory.USER_PROPERTY) {
            forceUpdate = true
        }
        return true
    }

    fun start(filter: EventFilter) {
        // Repeated calls keep the first filter and ticker, so stop must be called first to change
        // them.
        if (running) {
            return
        }

        running = true
        this.filter = filter
        // The delay and the initial delay are both the interval, read once here. With 20 seconds,
        // the first update comes after 20000 ms and then every 20000 ms, and a later change to
        // intervalSeconds applies only on the next start.
        ticker = with(TimeUnit.SECONDS.toMillis(sessionTimeout)) { ticker(this, this) }
        scope.launch {
            val channel = ticker ?: return@launch
            // Every tick pushes the pending session data to the tracker
            channel.consumeEach { update() }
        }
    }

    fun stop() {
        if (!running) {
            return
        }

        // Cancelling the channel ends the consuming loop in the launched coroutine, while the
        // scope's SupervisorJob stays alive for a later start.
        ticker?.cancel()
        ticker = null
        running = false
    }

    private suspend fun update() {
        if (forceUpdate) {
            AppLogger.logVerbose("Force session info updating")
            tracker.updateSession()
            forceUpdate = false

        } else {
            tracker.updateEvents()
        }
    }
}
