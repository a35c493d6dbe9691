/*
 * Runs an in-app messaging session: `start` stores the SDK config and `init` loads the remote
 * `Config` on IO, then moves the state to READY, or to ACTIVATED if an action was restored from a
 * snapshot. Spots from `activate`, `event` or `setState` go through a single actor channel, so
 * activations run one at a time in send order. Each activation picks a list of actions, shows the
 * first through an `ActionProcessor` and keeps the rest in `actionQueue`; `actionDismissed` then
 * shows the next one. A spot that arrives before the session is ready is kept in `pendingSpot` and
 * replayed the next time the state becomes READY.
 */
package com.brivirel.am4

import com.brivirel.am4.action.ActionProcessor
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.bigfoot.MarketingTracker
import com.brivirel.am4.configuration.EventFilter
import com.brivirel.am4.configuration.MessagingConfig
import com.brivirel.am4.core.AmSessionTracker
import com.brivirel.am4.core.chooser.ActionGroupSelector
import com.brivirel.am4.core.chooser.ActionSelector
import com.brivirel.am4.core.chooser.ActionVariantSelector
import com.brivirel.am4.core.chooser.add
import com.brivirel.am4.core.chooser.CampaignSelector
import com.brivirel.am4.core.chooser.GroupVariantSelector
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.remote.ConfigLoader
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.EventObserver
import com.brivirel.am4.event.EventSource
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotEvent
import com.brivirel.am4.util.AppLogger
import com.brivirel.am4.util.withDefault
import com.brivirel.am4.util.withIo
import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext

class Session2 internal constructor(snapshot: SessionSnapshot?) : CoroutineScope {

    /**
     * Every `launch` in this class runs on the Main dispatcher, so the mutable fields below are
     * read and written from that dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()
    /**
     * Must be set by `start` before `remoteClient` is first used, because the lazy loader reads it
     * when it is created.
     */
    private lateinit var am4SdkConfig: MessagingConfig
    /**
     * Holds at most one spot, and a newer one overwrites an older one; `setState(READY)` activates
     * it and then clears it.
     */
    var pendingSpot: Spot? = null
    var activeAction: ActionProcessor? = null
        private set
    var config: Config? = null
        private set
    private val state = MutableStateFlow(SessionState.EMPTY)
    private val remoteClient: ConfigLoader by lazy { ConfigLoader(am4SdkConfig) }
    /**
     * The actor consumes spots one at a time, so two activations never interleave even when
     * several coroutines call `activate` together.
     */
    private val actionChannel: SendChannel<Spot> = actor {
        consumeEach { spot ->
            actorProcessor(spot)
        }
    }
    /**
     * Built on first use by chaining four selectors with `add`, in the order shown.
     */
    private val chooser: ActionSelector by lazy {
        ActionSelector()
            .add(ActionVariantSelector())
            .add(ActionGroupSelector())
            .add(CampaignSelector())
            .add(GroupVariantSelector())
    }
    val core: AmSessionTracker by lazy { AmSessionTracker() }
    /**
     * Remaining actions of the current activation, shown one by one on dismissal.
     * `activateInternal` clears it or replaces the whole deque, and `innerAction` pushes onto its
     * head.
     */
    private var actionQueue = LinkedBlockingDeque<Action>()
    var activationsEnabled = true
        private set

    /**
     * This needs both READY and a config id, so a failed config load keeps the session from
     * activating even after the state becomes READY.
     */
    val isReadyToActivate get() = state.value == SessionState.READY && config?.id != null

    fun getLocalStorage() = core.unitsStorage

    fun getState(): SessionState = state.value

    val stateFlow: StateFlow<SessionState>
        get() = state

    fun init() {
        launch {
            AppLogger.logInfo("Starting session")
            setState(SessionState.INITIALIZATION)
            try {
                core.startSession()
            } catch (e: Exception) {
                AppLogger.logError("Session initializing error", e)
            }
            // If the load fails, `config` stays null, the filter gets a null black list and
            // activation stays blocked through `isReadyToActivate`.
            config = withIo { remoteClient.load() }
            core.applyFilter(EventFilter(config?.blackList))
            // A snapshot-restored `activeAction` keeps the session ACTIVATED; READY instead
            // replays any pending spot.
            setState(
                if (activeAction == null) SessionState.READY
                else SessionState.ACTIVATED
            )
            if (config != null) {
                AppLogger.logInfo("Config initialized")
            } else {
                AppLogger.logError("Config initialization failed")
            }
        }
    }

    fun innerAction(requiredActions: List<Action>, processor: ActionProcessor?) {
        launch {
            try {
                // Inner actions reuse the calling processor's rule context, so without a processor
                // there is nothing to attach them to.
                val preconditionContext = processor?.context
                    ?: run {
                        AppLogger.logInfo("No current action found to handle inner action")
                        return@launch
                    }
                // This local copy shadows the `actionQueue` field, which is why the field is
                // reached through `this@Session2`.
                val actionQueue = requiredActions.toMutableList()
                if (actionQueue.isEmpty()) return@launch
                val action = actionQueue.removeFirst()
                if (actionQueue.isNotEmpty()) {
                    // reversed so the remaining actions keep their order at the head of the queue
                    actionQueue.reverse()
                    actionQueue.forEach { actionToQueue: Action? ->
                        this@Session2.actionQueue.addFirst(
                            actionToQueue
                        )
                    }
                }
                preconditionContext.withAction(action)
                AppLogger.logInfo("\n#########################################################################")
                AppLogger.logInfo("Action processing: type=${action.type}, id=${action.id}")
                // The state is not changed here, so it stays whatever it was, usually ACTIVATED.
                activeAction = ActionProcessor(this@Session2, action, preconditionContext)
                activeAction!!.showAction()
                activeAction!!.start()
                AppLogger.logInfo("InApp action called: type=${action.type}, id=${action.id}")
                AppLogger.logInfo("#########################################################################\n")
            } catch (e: Exception) {
                AppLogger.logError("Error during inner action triggering", e)
            }
        }

    }

    fun isActivationEnabled(): Boolean {
        return activationsEnabled
    }

    fun mayStop() {
        launch {

            AppLogger.logInfo("Handling session may stopping state")
            try {
                core.clearLocalSession()
            } catch (e: Exception) {
                AppLogger.logError("Session may stop error", e)
            }
            AppLogger.logInfo("Finished handling session may stopping state")
        }
    }

    /**
     * Non-pending spots are dropped and only a pending spot is kept, replacing any earlier one.
     */
    private fun queueSpot(spot: Spot) {
        AppLogger.logInfo("Session in not ready to activation - event ignored: $spot")
        if (spot.pending) {
            AppLogger.logInfo("Spot is pending - added into queue")
            pendingSpot = spot
        }
    }

    /**
     * Called from `init` while the object is being built, before `start`, so it only restores
     * fields and does not touch config or state.
     */
    private fun restart(restoredState: SessionSnapshot) {
        AppLogger.logInfo("Session restarting")
        val actionProcessor = restoredState.actionProcessor
        if (actionProcessor != null) {
            AppLogger.logInfo(
                "Session starts with previous session active action: action=${actionProcessor.action?.type}"
            )
            activeAction = ActionProcessor(this, actionProcessor)
            // The restored processor is kept only if the top activity can attach to this session;
            // otherwise it is discarded.
            updateActiveAction()
        }
        setActivationsEnabled(restoredState.activationsEnabled)
    }

    fun setActivationsEnabled(enabled: Boolean) {
        AppLogger.logInfo("Activations enabling state: $enabled")
        activationsEnabled = enabled
    }

    /**
     * `activate` only launches a send to the actor, so the pending spot is processed after this
     * returns and is checked against `isReadyToActivate` at that point.
     */
    private suspend fun setState(newState: SessionState) {
        state.value = newState
        if (newState == SessionState.READY) {
            pendingSpot?.let {
                activate(it)
                pendingSpot = null
            }
        }
    }

    fun start(am4SdkConfig: MessagingConfig) {
        this.am4SdkConfig = am4SdkConfig
        init()
    }

    fun stop() {
        launch {
            AppLogger.logInfo("Stopping session")
            try {
                core.stopSession()
            } catch (e: Exception) {
                AppLogger.logError("Error occurred during session stopping attempt", e)
            }
            // After FINISHED, `isReadyToActivate` is false, so later spots only reach
            // `pendingSpot` if they are pending.
            actionQueue.clear()
            config = null
            activeAction = null
            setState(SessionState.FINISHED)
            AppLogger.logInfo("Session stopped")
        }
    }

    private fun updateActiveAction() {
        val topActivity = SessionTracker.getInstance().topActivity
        if (topActivity is InAppActionActivity) {
            AppLogger.logInfo("Updating active action")
            topActivity.attachSession(this)
        } else {
            activeAction = null
        }
    }

    /**
     * A queued action takes precedence over returning to READY. It is shown with the dismissed
     * processor's context, and the state is left unchanged until the queue is empty.
     */
    fun actionDismissed() {

        launch {
            if (actionQueue.isNotEmpty()) {
                actionQueue.poll()?.let {
                    innerAction(listOf(it), activeAction)
                    return@launch
                }
            }
            activeAction?.action?.let { AppLogger.logInfo("${it.id} action dismissed") }
            activeAction = null
            // Going back to READY also fires any spot that was held while the action was on
            // screen.
            setState(SessionState.READY)
        }
    }

    /**
     * Returns at once; the spot is handled later and in order by the actor.
     */
    fun activate(spot: Spot) {
        launch { actionChannel.send(spot) }
    }

    private suspend fun activateInternal(spot: Spot) {
        AppLogger.logInfo("\n#########################################################################")
        AppLogger.logInfo("Activation started: $spot")
        // A spot that arrives while activations are disabled is dropped, not stored as pending.
        if (!isActivationEnabled()) {
            AppLogger.logInfo("Activation disabled")
            return
        }
        // Leftover actions from an earlier activation are discarded before the new choice is made.
        actionQueue.clear()
        // send event
        eventInternal(SpotEvent(spot))
        MarketingTracker.trackSpot(spot.name)
        val preconditionContext = RuleContext(this, spot)
        val choose = withDefault { chooseAction(preconditionContext).toMutableList() }
        if (choose.isEmpty()) {
            AppLogger.logWarning("No action found for event $spot")
            AppLogger.logInfo("\n#########################################################################")
            return
        }
        val action = choose.removeAt(0)
        if (choose.isNotEmpty()) {
            // The deque is replaced instead of filled, so with choices [A, B, C] A is shown now
            // and B, C wait for dismissals.
            actionQueue = LinkedBlockingDeque(choose)
        }
        preconditionContext.withAction(action)
        activeAction = ActionProcessor(this, action, preconditionContext)
        activeAction!!.showAction()
        activeAction!!.start()
        setState(SessionState.ACTIVATED)
        AppLogger.logInfo("InApp action called: type=${action.type}, id=${action.id}")
        AppLogger.logInfo("#########################################################################\n")
    }

    /**
     * Nothing is activated now; the spot waits until the state next becomes READY and replaces any
     * spot already pending.
     */
    fun activateDirectSpot(spot: String) {
        pendingSpot = Spot(spot, EventSource.DIRECT)
    }

    private suspend fun actorProcessor(spot: Spot) {
        if (!isReadyToActivate) {
            queueSpot(spot)
            return
        }
        // Errors are caught here so one failing spot does not end the actor's consume loop and
        // block later spots.
        try {
            activateInternal(spot)
        } catch (e: Exception) {
            AppLogger.logError("Error during spot $spot activation", e)
        }
    }

    private suspend fun chooseAction(ruleContext: RuleContext): List<Action> {
        AppLogger.logInfo("Beginning actions choosing")
        // A selector failure is turned into an empty list, which `activateInternal` reports as no
        // action found.
        val choose = try {
            withDefault { chooser.select(ruleContext) }
        } catch (e: Exception) {
            AppLogger.logError("Campaign triggering finished with error", e)
            emptyList()
        }
        AppLogger.logInfo("Finishing actions choosing")
        return choose
    }

    fun event(event: BaseEvent) {
        launch {
            AppLogger.logInfo("Event processing started: $event")
            if (!eventInternal(event)) {
                AppLogger.logInfo("Event $event is not allowed")
            } else {
                // Only events named in the config's `events` list, or pending events, become
                // spots, which then go through the actor like any other activation.
                val isTagSpot = config?.events?.contains(event.uniqueName) == true || event.isPending()
                if (isTagSpot) {
                    activate(
                        Spot(
                            event.uniqueName, EventSource.FROM_EVENT, event is EventObserver,
                            event.getStringData()
                        )
                    )
                }
                AppLogger.logInfo("Event processing succeed: $event")
            }
        }

    }

    private suspend fun eventInternal(event: BaseEvent): Boolean {
        // A failing filter check counts as not tracked, but `event.send` below still runs in both
        // cases.
        val shouldTrackEvent = try {
            core.shouldTrackEvent(event)
        } catch (e: Exception) {
            AppLogger.logError("Event processing error: $event", e)
            false
        }
        event.send(this)
        return shouldTrackEvent
    }

    /**
     * This block is last so that, by the rules of Kotlin initialization order, every property
     * above, including the actor, already exists when `restart` runs.
     */
    init {
        snapshot?.let { restart(it) }
    }
}
