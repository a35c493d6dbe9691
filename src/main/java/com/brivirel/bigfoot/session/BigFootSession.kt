/*
 * Records analytics events in a local session store and uploads them to a remote endpoint. The
 * event, mayStop, start and stop methods each launch a coroutine. In save, events wait in memory
 * while there is no current session id; otherwise save stores them, runs their side effects and
 * asks for a report. Each report runs through an ExecutionBus. It builds a payload, sends it with
 * a lazily built Retrofit client, hands the response to ServerTimeTracker and marks the payload
 * synced only on success. start empties the pending queue into the new session.
 */
package com.brivirel.bigfoot.session

import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.brivirel.bigfoot.AppHolder
import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.remote.RemoteService
import com.brivirel.bigfoot.remote.addInterceptors
import com.brivirel.bigfoot.remote.createGson
import com.brivirel.bigfoot.remote.createLoggingInterceptor
import com.brivirel.bigfoot.remote.createRetrofit
import com.brivirel.bigfoot.remote.createClient
import com.brivirel.bigfoot.remote.response.parseError
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.ExecutionBus
import com.brivirel.bigfoot.util.runOnDefault
import com.brivirel.bigfoot.util.runOnIo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Sessions manager, tracks session state
 * Manage session events saving and payload reporting
 */
internal class BigFootSession : CoroutineScope {

    /**
     * Built on first upload; a single send is bounded by a 10 s connect timeout and an 11 s read
     * timeout.
     */
    private val okHttpClient by lazy {
        createClient {
            addInterceptors(
                createLoggingInterceptor(),
                UserAgentInterceptor(AppHolder.app)
            )
            connectionSpecs(TlsConnectionSpecs.getConnectionSpecs())
            connectTimeout(10_000, TimeUnit.MILLISECONDS)
            readTimeout(11_000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The base URL is read from BigFootSessionManager.config on first use, so the config must be
     * ready before the first report.
     */
    private val remoteApi by lazy {
        createRetrofit(
            BigFootSessionManager.config.submitUrlWithSlash,
            createGson(),
            okHttpClient
        ).create(RemoteService::class.java)
    }

    val localStore = SessionManager()
    private val lifecycleObserver = BigFootReporter(this)
    private val reporter = EventSideEffectHandler(localStore)
    private val payloadStore = ServerTimeTracker(localStore)
    private val eventStore = PayloadBuilder(localStore)

    private val reportMutex = ExecutionBus(10)
    /**
     * Holds events saved with no source while no session id exists.
     */
    private val pendingEvents = LinkedBlockingQueue<BaseEvent>()

    fun event(event: BaseEvent) = launch {
        sendEventWithSource(event)
    }

    fun mayStop() = launch {
        localStore.updateSessionEndDate()
    }

    fun start(events: List<BaseEvent>) = launch {
        localStore.startSession()
        lifecycleObserver.start()
        val allEvents: MutableList<BaseEvent> = ArrayList(events)
        // The events passed to start go first, followed by the queued ones in arrival order.
        allEvents.addAll(pendingEvents.toList())
        pendingEvents.clear()
        save(allEvents)
        BigFootLog.logInfo("Sessions started")
    }

    fun stop(events: List<BaseEvent>) {
        launch {
            stopInternal(events)
        }
    }

    private suspend fun stopInternal(events: List<BaseEvent>) {
        try {
            lifecycleObserver.stop()
            // The id is read before stopSession so that the final events are saved under the
            // ending session.
            val sessionId = localStore.getCurrentSessionId()
            save(events, sessionId)
            localStore.stopSession()
            BigFootLog.logInfo("Sessions stopped")
        } catch (e: Exception) {
            BigFootLog.logError("Stop session error", e)
        }
    }

    /**
     * A non-null source makes save skip the pending-session check.
     */
    private suspend fun sendEventWithSource(event: BaseEvent, source: String? = null) {
        save(listOf(event), source)
    }

    suspend fun report(force: Boolean) {
        reportMutex.send {
            reportInternal(force)
        }
    }

    private suspend fun reportInternal(force: Boolean) {
        try {
            BigFootLog.logInfo("Payload report started")
            // The mute check runs inside the bus, so a report that was already queued still obeys
            // mute when it runs.
            if (BigFootSessionManager.isMuted) {
                BigFootLog.logInfo("Reporting was muted")
                return
            }
            // A null payload skips the upload and goes straight to the finish log.
            val payload = runOnDefault { eventStore.buildPayload(force) }
            if (payload != null) {
                // A null response ends the report without the finish log.
                val response = runOnIo { remoteApi.send(payload) } ?: return
                // Failed responses are also passed to the tracker, before the success check.
                runOnIo { payloadStore.handleResponse(response) }
                if (!response.isSuccessful) {
                    val error = response.parseError()
                    BigFootLog.logDebug("Payload report error ${error?.error}")
                    return
                }
                // Only a successful response marks the payload synced.
                runOnIo { localStore.markPayloadSynced(payload) }
            }
            BigFootLog.logInfo("Payload report finished")
        } catch (e: Exception) {
            BigFootLog.logError("Payload report error", e)
        }
    }

    private suspend fun save(events: List<BaseEvent>, source: String? = null) {
        try {
            val eventExamples = events.map { it.javaClass.simpleName }
            BigFootLog.logInfo("Event local saving: $eventExamples")
            // For example, a no-source event arriving before start is queued and not stored or
            // reported.
            if (source == null && localStore.getCurrentSessionId() == null) {
                pendingEvents.addAll(events)
                BigFootLog.logInfo("Session is not ready yet - save pending events")
            } else {
                localStore.saveEvents(events, source)
                reporter.process(events)
                // The upload is forced when any saved event has isEnabled set.
                report(events.any { it.isEnabled })
            }
        } catch (e: Exception) {
            BigFootLog.logError("Events saving exception", e)
        }
    }

    /**
     * Each read creates a new SupervisorJob, so launched coroutines share no parent, and one
     * failing does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()
}
