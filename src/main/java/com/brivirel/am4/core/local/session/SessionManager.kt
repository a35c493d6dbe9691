package com.brivirel.am4.core.local.session

import com.brivirel.am4.core.local.db.Am4DatabaseHolder
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.local.toEventType
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.DateFormatter
import com.brivirel.am4.util.DeviceInfo
import com.brivirel.android.AppContextHolder
import java.util.Date
import java.util.UUID

/**
 * SessionManager manages session data locally (create, get).
 */
internal class SessionManager {

    val database = Am4DatabaseHolder(AppContextHolder.requireApplication())

    /**
     * Current session Id.
     * Null means that session is not started.
     */
    var sessionId: String? = null
        private set

    /**
     * Current app Id.
     * It is equals to app version now.
     */
    val appId: String?
        get() = DeviceInfo.getAppVersionName()

    /**
     * Find all the events of the specified type in the entire application version
     *
     * @param type event type
     * @return current version events of the specified type
     */
    fun getEventsOfType(type: EventCategory): List<EventEntity> {
        return database.eventDao.findByType(type.toEventType().type)
    }

    /**
     * Find all the events of the specified type in current user session
     *
     * @param type event type
     * @return current session events of the specified type
     */
    fun getSessionEventsOfType(type: EventCategory): List<EventEntity> {
        // Requires a started session: a null sessionId throws here instead of returning an empty
        // list.
        return database.eventDao.findByTypeAndSessionId(type.toEventType().type, sessionId!!)
    }

    /**
     * Find all the events of the specified type in all sessions of the current version.
     * Events are filtered by type in memory.
     *
     * @param type event type
     * @return current version events of the specified type, session after session
     */
    fun getEventsGroupedBySession(type: EventCategory): List<EventEntity> {
        // Requires the current version row to exist, which startSession guarantees by inserting it
        // first.
        val sessions = database.versionDao.getFullVersionByNumber(appId!!).sessions
        // Filtering happens in memory per session, so the result keeps session order rather than
        // one query's order.
        return sessions.flatMap { entity -> entity.events.filter { it.type == type.toEventType() } }
    }

    /**
     * Finds the current version date
     * worth considering that the version exists
     *
     * @return version date
     */
    fun getVersionDate(): Date {
        // Throws if appId is null or no version row was saved for it, so call only after
        // startSession.
        val version = database.versionDao.getVersionByNumber(appId!!)
        return version!!.date
    }

    /**
     * Finds the current user session
     *
     * @return current user session or null if no session started
     */
    fun getCurrentUserSession(): UserSessionEntity? {
        return sessionId?.let { database.sessionDao.getSessionById(it) }
    }


    /**
     * Find the current version
     *
     * @return current version entity
     */
    fun getVersionEntity(): VersionEntity? {
        return database.versionDao.getLatestVersion()
    }

    /**
     * Find all events in current user session which was not reported
     *
     * @return zero or more events
     */
    fun getSessionEvents(): List<EventEntity> {
        // With no active session this returns an empty list instead of querying.
        return if (sessionId != null) database.eventDao.findUnreportedBySessionId(sessionId!!) else listOf()
    }

    /**
     * Find all user sessions with events grouped by versions
     *
     * @return zero or more entities grouped by version
     */
    fun getVersionedFullSessions(): List<VersionedFullSessionEntity> {
        return database.sessionDao.getVersionedFullSessions()
    }

    fun getNextSessionNumber(): Int {
        // One-based: with no stored sessions the first session gets number 1, with three stored it
        // gets 4.
        return database.sessionDao.countSessions() + 1
    }

    fun getNextAppSessionNumber(): Int {
        val appId = appId
        // Counts only sessions of the current app version, so the number restarts at 1 after a
        // version change.
        return database.sessionDao.countSessionsInVersion(appId!!) + 1
    }

    /**
     * Create event with generated id and current date.
     *
     * @param event [BaseEvent].
     * @return event.
     */
    fun saveEvent(event: BaseEvent): EventEntity {
        val id = UUID.randomUUID().toString()
        val type: EventType = event.getType().toEventType()
        val currentSessionId = sessionId
        // Events are always tied to a session; saving before startSession or after closeSession
        // throws.
        if (currentSessionId == null) {
            AppLogger.logWarning("Trying to save event " + event + ", type=" + type.type + " in not initialized session")
            throw IllegalStateException("Attempts to save event in not initialized session")
        } else {
            val jsonMap = event.toJson()
            // New events start unreported and are stamped with the current time.
            val result = EventEntity(id, type, Date(), false, currentSessionId, jsonMap)
            database.eventDao.insert(result)
            return result
        }
    }

    /**
     * Save new session locally and updates current session id timestamp.
     * If current app version is not filled yet in database, updates current app id.
     */
    fun startSession() {
        // Save session Id
        sessionId = UUID.randomUUID().toString()
        // The version row must exist before the session row that references appId is inserted.
        val appId = appId!!

        // Save version Id if not exists
        if (database.versionDao.getVersionByNumber(appId) == null) {
            database.versionDao.insert(VersionEntity(appId, Date()))
        }

        // Create new session and save it locally

        val entity = UserSessionEntity(
            sessionId!!, Date(),
            null, getNextSessionNumber(), getNextAppSessionNumber(), false, appId
        )
        // The session numbers are computed before this insert, so the new session is not counted
        // in its own number.
        database.sessionDao.insert(entity)

        AppLogger.logInfo("New session added locally: $entity")
    }

    /**
     * Mark all not reported sessions as reported
     */
    fun submitNotReportedSessions() {
        // The active session is excluded so it stays unreported until closeSession marks it.
        val notReported = getVersionedFullSessions().filter { it.session.id != sessionId }
        val sessions = notReported.map { it.session.copy(isReported = true) }
        // Events are grouped per session in the same order as the sessions list.
        val events = notReported.map { session -> session.events.map { it.copy(isReported = true) } }
        database.sessionDao.insertSessionsWithEvents(
            sessions = sessions,
            events = events
        )

        if (sessions.isNotEmpty()) {
            AppLogger.logInfo("Not reported sessions submitted: size=${sessions.size}")
        }
    }

    /**
     * Update current user session by setting end date.
     */
    fun stopSession() {
        // Does nothing when no session is started or its row is missing.
        val session = getCurrentUserSession() ?: return
        val updated = session.copy(endDate = Date())
        database.sessionDao.update(updated)
        val time = updated.endDate!!
        AppLogger.logInfo("Session ${updated.id} stopped at " + DateFormatter.format(time))
    }

    /**
     * Mark events as reported
     *
     * @param ids to mark as reported
     */
    fun submitNotReportedEvents(ids: List<String>) {
        val events = database.eventDao.findByIds(ids)
            .map { it.copy(isReported = true) }
        // Ids with no stored event are skipped, so the logged size can be smaller than ids.size.
        database.eventDao.update(events)

        AppLogger.logInfo("Not reported events submitted: size = ${events.size}")
    }

    /**
     * Mark current session as reported
     * Mark current session events as reported
     * Set current session id to null
     */
    fun closeSession() {
        // Throws if no session is active, so call only once per started session.
        val session = getCurrentUserSession()!!
            .copy(isReported = true)
        database.sessionDao.update(session)

        // Runs before sessionId is cleared, since getSessionEvents reads it.
        val events = getSessionEvents()
            .map { it.copy(isReported = true) }
        database.eventDao.update(events)

        // After this, saveEvent throws until startSession runs again.
        sessionId = null

        AppLogger.logInfo("Session ${session.id} stop submitted")
    }

}
