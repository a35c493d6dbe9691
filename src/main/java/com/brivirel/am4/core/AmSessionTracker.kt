/*
 * Records user sessions and their events locally and reports them to a remote session API. A
 * LocalSessionManager holds sessions, properties and version data, and an EventsTracker decides
 * which events to keep and which are still unreported. Requests combine the current session, those
 * events, user properties and every other stored session. Starting calls the API directly, while
 * stop and update calls are handed to ExecutionQueue and only log their errors. Only after the
 * remote call succeeds are old local sessions dropped.
 */
package com.brivirel.am4.core

import com.brivirel.am4.configuration.EventFilter
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.local.toSession
import com.brivirel.am4.core.local.toEvents
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.UserSessionEntity
import com.brivirel.am4.core.local.db.session.VersionedFullSessionEntity
import com.brivirel.am4.core.remote.ApiKeyInterceptor
import com.brivirel.am4.core.remote.EncryptionInterceptor
import com.brivirel.am4.core.remote.SessionApi
import com.brivirel.am4.core.remote.buildGson
import com.brivirel.am4.core.remote.provideOkHttpClient
import com.brivirel.am4.core.remote.buildRetrofit
import com.brivirel.am4.core.remote.createLoggingInterceptor
import com.brivirel.am4.core.remote.getBodyOrThrow
import com.brivirel.am4.core.remote.addInterceptors
import com.brivirel.am4.core.remote.request.Session
import com.brivirel.am4.core.remote.request.SessionRequest
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.ExecutionQueue
import com.brivirel.am4.util.withDefault
import com.brivirel.am4.util.withIo
import com.brivirel.am4.SessionManager
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.brivirel.android.AppContextHolder
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.TimeUnit

class AmSessionTracker {

    /**
     * Built on first use. The API key, enabled flag and secret key are read through lambdas, so
     * later config changes still reach the interceptors.
     */
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(createLoggingInterceptor(),
                    UserAgentInterceptor(AppContextHolder.requireApplication()),
                    ApiKeyInterceptor { SessionManager.config.apiKey },
                    EncryptionInterceptor({ SessionManager.config.enabled }, { SessionManager.config.secretKey })
            )
            connectionSpecs(TlsConnectionSpecs.getConnectionSpecs())
            connectTimeout(10000, TimeUnit.MILLISECONDS)
            readTimeout(11000, TimeUnit.MILLISECONDS)
        }
    }
    /**
     * Unlike the keys, baseUrl is read once, when the API is first used, and later changes to it
     * are not picked up.
     */
    private val api: SessionApi by lazy { buildRetrofit(SessionManager.config.baseUrl, buildGson(), okHttpClient).create(SessionApi::class.java) }
    private val localStorage = LocalSessionManager()
    /**
     * Created on first access, so EventsTracker receives a tracker that has finished construction.
     */
    private val sessionManager: EventsTracker by lazy { EventsTracker(localStorage, this) }

    internal val unitsStorage: LocalSessionManager
        get() = localStorage

    /**
     * Throws IllegalStateException when no current session exists. The current session is sent
     * with the given events and a null end date.
     */
    private fun buildStartRequest(events: List<EventEntity>): SessionRequest {
        val lastSession: UserSessionEntity = localStorage.getCurrentSession()
                ?: run {
                    AppLogger.logInfo("No current session found yet")
                    throw IllegalStateException("Trying to start session remote before initialization")
                }
        // All other stored sessions travel with the request as outdated ones.
        val outdated = buildSessionsList(lastSession)
        val properties = localStorage.getUserProperties()
        return SessionRequest(lastSession.toSession(events.toEvents(), null, localStorage.getVersionDate()),
                properties, outdated)
    }

    /**
     * Requires a local stop first: a current session without endDate throws IllegalStateException.
     * Events are read from the tracker at call time.
     */
    internal fun buildStopRequest(): SessionRequest {
        val lastSession: UserSessionEntity = localStorage.getCurrentSession()
                ?: run {
                    AppLogger.logInfo("No current session found yet for stopping request")
                    throw IllegalStateException("Trying to stop session remote before initialization")
                }
        val outdated = buildSessionsList(lastSession)
        val properties = localStorage.getUserProperties()
        val endDate = lastSession.endDate
                ?: run {
                    AppLogger.logInfo("Current session should be stopped locally first")
                    throw IllegalStateException("Trying to stop session remote before stopping it locally")
                }
        return SessionRequest(lastSession.toSession(sessionManager.unreportedEvents.toEvents(), endDate,
                localStorage.getVersionDate()), properties, outdated)
    }

    /**
     * Sessions still open get the current time as end date. For example, a stored session with no
     * endDate is reported as ending at the moment the request is built.
     */
    internal fun buildSessionsList(exclude: UserSessionEntity): List<Session> =
            localStorage.getVersionedSessions()
                    .filter { it.session.id != exclude.id }
                    .map { model ->
                        with(model) {
                            val events = getEventsOf(this@with).toEvents()
                            val endDate = session.endDate ?: Date()
                            session.toSession(events, endDate, localStorage.getVersionDate())
                        }
                    }

    /**
     * The tracker's saveEvent result decides whether the event counts as tracked.
     */
    internal fun shouldTrackEvent(event: BaseEvent): Boolean = sessionManager.saveEvent(event)

    fun clearLocalSession() {
        localStorage.dropSentSessions()
    }

    internal fun getEventsOf(model: VersionedFullSessionEntity): List<EventEntity> {
        return sessionManager.getSessionUnreported(model)
    }

    internal fun applyFilter(eventFilter: EventFilter) {
        sessionManager.start(eventFilter)
    }

    /**
     * The local session must be started first, because buildStartRequest throws without a current
     * session. Unlike stop and update, this is not queued, and errors reach the caller.
     */
    internal suspend fun startSession() {
        localStorage.startSession()
        val events = sessionManager.unreportedEvents
        val request = withDefault { buildStartRequest(events) }
        val response = withIo { api.startSession(request).getBodyOrThrow() }
        // Returned property values are stored as their toString form. Null properties add nothing.
        withIo { localStorage.addMissedProperties(response.properties?.mapValues { it.value.toString() } ?: emptyMap()) }
        AppLogger.logInfo("Sessions successfully started remotely - local synchronization of not reported sessions started")
        withIo { localStorage.dropOldSessions() }
    }

    /**
     * Any exception, including the IllegalStateException from buildStopRequest, is logged and not
     * rethrown. The cleanup after the remote call is then skipped.
     */
    private suspend fun stopInternal() {
        try {
            // The tracker is stopped before the request is built, and buildStopRequest reads its
            // unreported events.
            sessionManager.stop()
            localStorage.dropSentSessions()
            val request = buildStopRequest()
            withIo { api.finishSession(request) }
            AppLogger.logInfo("Sessions successfully stopped remotely - local synchronization started")
            withIo {
                localStorage.dropOldSessions()
                localStorage.clearSessions()
            }
        } catch (t: Exception) {
            AppLogger.logError("Stop session error", t)
        }
    }

    internal suspend fun stopSession() {
        // Runs through ExecutionQueue, as both update paths do, rather than on the caller's
        // coroutine directly.
        ExecutionQueue.enqueue(::stopInternal)
    }

    internal suspend fun updateEvents() {
        ExecutionQueue.enqueue {
            val list = sessionManager.unreportedEvents
            // With no unreported events, no request is made at all, unlike updateSession.
            if (list.isEmpty()) return@enqueue
            updateInternal(list)
        }
    }

    /**
     * Local state is updated before the request is built. After a successful call, the sent
     * events' ids are passed to removeSessions. On failure, the error is only logged and the local
     * data stays.
     */
    private suspend fun updateInternal(events: List<EventEntity>) {
        try {
            withIo { localStorage.update() }
            val request = withDefault { buildStartRequest(events) }
            withIo { api.updateSession(request) }
            withIo {
                localStorage.dropOldSessions()
                localStorage.removeSessions(events.map { m -> m.id })
            }
        } catch (t: Exception) {
            AppLogger.logError("Updating session error", t)
        }
    }


    /**
     * Sends a request even when the event list is empty.
     */
    internal suspend fun updateSession() {
        ExecutionQueue.enqueue {
            updateInternal(sessionManager.unreportedEvents)
        }
    }

    companion object
}
