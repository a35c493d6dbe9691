/*
 * Keeps the local record of analytics sessions, events and series in a Room database, and keeps
 * user properties in preferences. startSession must run before events without an explicit session
 * id can be saved. saveEvents turns each event into a row and then links its series, inserting new
 * ones or merging into stored ones. Context, event and series writes set isReported to false, and
 * markPayloadSynced later sets it for rows that a sent payload carried. currentSessionId is the
 * only in-memory session state, and the session row itself is reread from the database on each
 * access.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.AppHolder
import com.brivirel.bigfoot.local.db.DatabaseHolder
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventsWithSeries
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEvent
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.Prefs
import com.brivirel.bigfoot.util.fromJsonToMap
import com.brivirel.bigfoot.util.mapToJson
import java.util.Date
import java.util.UUID

internal class SessionManager {

    companion object {
        private const val KEY_GLOBAL_PROPERTIES = "globalBigFootProperties"
    }

    private val database = DatabaseHolder(AppHolder.app)
    /**
     * Null until startSession runs and again after stopSession; createEvent falls back to it when
     * no session id is passed.
     */
    private var currentSessionId: String? = null
    private val globalProperties = Prefs(KEY_GLOBAL_PROPERTIES)
    private val eventPayloadFactory = EventStatusResolver(this)

    /**
     * Queries the database on every read, so earlier update calls are visible at once; null when
     * no session is active.
     */
    val currentSession: UserSessionEntity?
        get() = currentSessionId?.let { database.userSessionDao.getById(it) }

    /**
     * Merges into the stored context JSON, adding new keys and overwriting existing ones, e.g.
     * {a=1} plus {a=2,b=3} gives {a=2,b=3}. isReported is cleared so the changed session counts as
     * unsent again. Does nothing without an active session.
     */
    fun addSessionContext(properties: Map<String, String>) {
        BigFootLog.logInfo("Session context defined $properties")
        currentSession?.let { session ->
            val context = session.context.fromJsonToMap()!!.toMutableMap()
            context += properties
            session
                .copy(
                    isReported = false,
                    context = context.mapToJson()
                )
                .also { database.userSessionDao.update(listOf(it)) }
        }
    }

    fun addUserProperties(properties: Map<String, String>) {
        BigFootLog.logInfo("User property [$properties] defined")
        globalProperties.putAll(properties)
    }

    /**
     * Each series is written by id before its link row to the event; a series already stored gets
     * its attributes merged rather than replaced.
     */
    fun attachSeries(event: BaseEvent, eventEntity: EventEntity) {
        event.series.forEach { series ->
            database.seriesDao.findById(series.id)?.also { seriesEntity ->
                mergeSeriesParams(seriesEntity, series)
            } ?: insertSeries(series)
            database.seriesEventDao.insert(SeriesEvent(eventEntity.id, series.id))
        }
    }

    /**
     * Session precedence is the passed id, then the current session, otherwise error() throws
     * IllegalStateException. Builds the row only; saveEvents does the insert.
     */
    fun createEvent(event: BaseEvent, sessionId: String?): EventEntity {
        val sessionIdOfEvent = sessionId ?: currentSessionId ?: run {
            BigFootLog.logDebug("Trying to save event $event in not initialized session")
            error("Attempts to save event in not initialized session")
        }
        return EventEntity(
            id = UUID.randomUUID().toString(),
            type = event.type.toEventType(),
            date = event.createdAt,
            name = eventPayloadFactory.resolveState(event),
            source = event.label,
            isReported = false,
            sessionId = sessionIdOfEvent,
            params = event.serializeParams()
        )
    }

    fun getAllSessions(): List<UserSessionEntity> = database.userSessionDao.getAll()

    fun getAllSeries(): List<SeriesEntity> = database.seriesDao.findAll()

    fun getContextValue(key: String): String? =
        currentSession?.context?.fromJsonToMap()?.get(key)

    fun getCurrentSessionId(): String? = currentSessionId

    fun getEventsWithSeries(): List<EventsWithSeries> =
        database.eventDao.findUnreportedWithSeries()

    fun getSessionByNumber(number: Int): UserSessionEntity? =
        database.userSessionDao.getByNumber(number)

    fun getUserProperties(): Map<String, String> = globalProperties.all2

    fun getUserProperty(key: String): String? = globalProperties.getString2(key)

    /**
     * Numbers are 1-based from the row count, e.g. with 4 stored sessions the next one is 5.
     */
    fun getNextSessionNumber(): Int = database.userSessionDao.count() + 1

    /**
     * startDate is the moment the series is first stored locally, not a time taken from the
     * series.
     */
    fun insertSeries(series: Series) {
        SeriesEntity(
            id = series.id,
            type = series.type.toSeriesType(),
            startDate = Date(),
            isReported = false,
            params = series.attributes.mapToJson()
        ).also { database.seriesDao.insert(it) }
    }

    /**
     * Incoming attributes win on key clashes: stored {a=1,b=2} with {b=3} becomes {a=1,b=3}, saved
     * again as unreported.
     */
    fun mergeSeriesParams(seriesEntity: SeriesEntity, series: Series) {
        seriesEntity.params.fromJsonToMap()!!
            .toMutableMap()
            .apply { putAll(series.attributes) }
            .let { params ->
                seriesEntity.copy(
                    params = params.mapToJson(),
                    isReported = false
                )
            }.also { database.seriesDao.update(listOf(it)) }
    }

    fun removeUserProperty(key: String) {
        BigFootLog.logInfo("Removing user property: key = $key")
        globalProperties.remove(key)
    }

    /**
     * The event row is inserted before attachSeries so the series link rows refer to an event id
     * that already exists.
     */
    fun saveEvents(events: List<BaseEvent>, sessionId: String?): List<EventEntity> {
        val eventEntities = events.map {
            createEvent(it, sessionId).also { eventEntity ->
                database.eventDao.insert(eventEntity)
                attachSeries(it, eventEntity)
            }
        }
        return eventEntities
    }

    fun startSession() {
        // The id is set first because the row's id reads it; any previous session id is replaced
        // without being ended.
        currentSessionId = UUID.randomUUID().toString()
        UserSessionEntity(
            id = currentSessionId!!,
            startDate = Date(),
            endDate = null,
            number = getNextSessionNumber(),
            isReported = false,
            context = emptyMap<String, String>().mapToJson()
        ).also { database.userSessionDao.insert(it) }
            .also { session ->
                BigFootLog.logInfo("New session added locally: $session")
            }
    }

    /**
     * Writes the end date to the database and clears currentSessionId; does nothing when no
     * session is active.
     */
    fun stopSession() {
        currentSession?.let {
            it.copy(endDate = Date())
                .also { session -> database.userSessionDao.update(listOf(session)) }
                .also { session ->
                    currentSessionId = null
                    BigFootLog.logInfo(
                        "Session ${it.id} stopped at ${DateFormatter.format(
                            session.endDate!!
                        )}"
                    )
                }
        }
    }

    /**
     * Refreshes the stored end date but keeps the session current, unlike stopSession.
     */
    fun updateSessionEndDate() {
        currentSession?.run {
            copy(endDate = Date())
                .also { database.userSessionDao.update(listOf(it)) }
        }
    }

    /**
     * Loads the sessions, events and series the payload carried, copies them with isReported set,
     * and passes all three lists to one insertAll call. The active session is filtered out and so
     * stays unreported.
     */
    fun markPayloadSynced(payload: Payload) {
        database.userSessionDao.getByIds(payload.sessions.map { it.id })
            .filter { it.id != currentSessionId }
            .map { it.copy(isReported = true) }.also { sessions ->
                database.eventDao.findByIds(payload.events.map { it.id })
                    .map { event ->
                        event.copy(isReported = true)
                    }.also { events ->

                        database.seriesDao.findByIds(payload.series.map { it.id })
                            // only series whose params are unchanged since the payload was built
                            .filter { seriesEntity ->
                                seriesEntity.params == payload.series.firstOrNull { it.id == seriesEntity.id }
                                    ?.params?.raw
                            }
                            .map { it.copy(isReported = true) }.also { seriesList ->
                                database.userSessionDao.insertAll(sessions, events, seriesList)
                            }

                    }

            }

    }
}
