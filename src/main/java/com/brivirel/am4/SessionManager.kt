/*
 * Process-wide coordinator that drives Session2 from SessionTracker states. Started creates and
 * starts a session, paused asks it to maybe stop, and finished ends it and keeps a snapshot for
 * the next one. Events, user properties and activations go straight to the session while its state
 * is READY or ACTIVATED, and into PendingQueue otherwise. A collector mirrors the session state
 * into sessionStateFlow, replays the queue on READY and cancels itself on FINISHED. init must run
 * first, because startSession reads the lateinit config.
 */
package com.brivirel.am4

import com.brivirel.am4.configuration.MessagingConfig
import com.brivirel.am4.core.CoreKeys
import com.brivirel.am4.core.DeepLinkRouter
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.CustomEvent
import com.brivirel.am4.event.EventSource
import com.brivirel.am4.event.SessionEndEvent
import com.brivirel.am4.event.SessionStartEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.UserPropertyEvent
import com.brivirel.android.PreferenceKey
import com.brivirel.android.event.Event2
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.observeChanges
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal object SessionManager {

    /**
     * Handed from an ended session to the next Session2; null until a session has ended.
     */
    private var sessionSnapshot: SessionSnapshot? = null

    private var activeStateJob: Job? = null

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val sessionState: MutableStateFlow<SessionState> = MutableStateFlow(SessionState.EMPTY)

    val sessionStateFlow: StateFlow<SessionState>
        get() = sessionState

    var activeSession: Session2? = null
        private set

    private val pendingQueue: PendingQueue = PendingQueue()

    var interstitialApi: InterstitialApi? = null

    val core: DeepLinkRouter = DeepLinkRouter()

    lateinit var config: MessagingConfig

    var isEnabled: Boolean = true
        private set

    fun trackScreen(screenId: String) {
        setUserPropertyAsync(CoreKeys.screenKey(), screenId)
    }

    /**
     * Routing runs on Dispatchers.Default, so the property may be sent or queued after this
     * returns.
     */
    fun setUserPropertyAsync(key: String, value: String): Job = scope.launch {
        routeEvent(UserPropertyEvent(key, value))
    }

    private fun startSession() {
        // Makes sure a pending set exists, so the start event below is buffered if the new session
        // is not yet READY or ACTIVATED.
        pendingQueue.ensureSession()
        activeSession = Session2(sessionSnapshot)
        activeSession!!.start(config)
        listenActiveSessionState()
        listenUserData()
        trackEvent(SessionStartEvent())
    }

    private fun endSession() {
        val previousSession = activeSession
        activeSession = null
        // Built before the end event and stop, so the next session starts from this one's last
        // action and enabled flag; with no previous session it holds a null action and true.
        sessionSnapshot = SessionSnapshot(
            previousSession?.activeAction,
            previousSession?.isActivationEnabled() ?: true
        )
        // Sent straight to the old session rather than through routeEvent, so it is never queued.
        previousSession?.event(CustomEvent(SessionEndEvent()))
        previousSession?.stop()
        // listening of active session must be stopped by itself
    }

    fun activateSpot(spot: String, params: Map<String, String>) {
        val activation = Spot(spot, EventSource.DIRECT, params = params)
        val session = activeSession
        if (session != null && isSessionActive(session)) {
            session.activate(activation)
        } else {
            pendingQueue.queueActivation(activation)
        }
    }

    fun trackEvent(event: Event2) {
        routeEvent(event as? BaseEvent ?: CustomEvent(event))
    }

    private fun listenActiveSessionState() {
        activeStateJob = scope.launch {
            // This job lets the FINISHED branch tell whether activeStateJob still points to this
            // collector or to a newer session's one.
            val ownJob = coroutineContext[Job]
            activeSession?.stateFlow?.collect {
                sessionState.value = it
                when (it) {
                    SessionState.READY -> pendingQueue.applyPending()
                    SessionState.FINISHED -> {
                        // Only the current collector clears the shared queue and field, so an old
                        // session finishing late does not wipe a newer session's pending items.
                        if (activeStateJob === ownJob) {
                            pendingQueue.clearSession()
                            activeStateJob = null
                        }
                        // Runs in every FINISHED case; cancelling its own job is what stops this
                        // collection.
                        ownJob?.cancel()
                    }
                    else -> Unit
                }
            }
        }
    }

    private var userDataJob: Job? = null

    /**
     * One collector for the process: a later session start keeps the running one, so a user id
     * change is sent once.
     */
    private fun listenUserData() {
        if (userDataJob?.isActive == true) return
        userDataJob = scope.launch {
            PreferenceKey.UserEmail
                .observeChanges()
                .collect {
                    setUserPropertyAsync(CoreKeys.userIdKey(), it ?: "")
                }
        }
    }

    internal fun init(config: MessagingConfig) {
        this@SessionManager.config = config
        SessionTracker.getInstance()
            .getStateObservable()
            .subscribe { sessionState ->
                // 101: started, 200: paused, 202: finished
                when (sessionState) {
                    101 -> startSession()
                    200 -> onSessionPaused()
                    202 -> endSession()
                }
            }
    }

    /**
     * A null session or null state counts as inactive.
     */
    private fun isSessionActive(session: Session2?): Boolean = session?.getState()?.let {
        it == SessionState.READY || it == SessionState.ACTIVATED
    } ?: false

    private fun routeEvent(event: BaseEvent) {
        val session = activeSession
        if (session != null && isSessionActive(session)) {
            session.event(event)
        } else {
            pendingQueue.queueEvent(event)
        }
    }

    private fun onSessionPaused() {
        activeSession?.mayStop()
    }

    fun setEnabled(enabled: Boolean) {
        // With no session, the flag is buffered and applied when the next session reaches READY.
        activeSession?.setActivationsEnabled(enabled) ?: pendingQueue.setPendingEnabled(enabled)
    }

    internal fun setLdTrackId(ldTrackId: String) = setUserPropertyAsync(CoreKeys.ldTrackKey(), ldTrackId)

    internal fun setProductId(productId: String) {
        setUserPropertyAsync(CoreKeys.productIdKey(), productId)
    }
}
