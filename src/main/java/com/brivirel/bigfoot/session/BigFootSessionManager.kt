/*
 * Acts as the SDK's entry point. init stores the config and creates the session, then replays the
 * config's parameters as property-change events. It then maps each lifecycle state from the
 * provider to starting, pausing or finishing the session. Public track and internal dispatchEvent
 * both forward events to the session; an event is dropped while no session exists. Start and
 * finish events are tagged with LABEL.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.configuration.StateProvider
import com.brivirel.bigfoot.configuration.StateProvider.ServiceState
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.ChangePropertyEvent
import com.brivirel.bigfoot.model.events.LifecycleStage
import com.brivirel.bigfoot.model.events.SessionEvent
import com.brivirel.bigfoot.model.events.withLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The BigFoot SDK to track and handle user events
 *
 */
object BigFootSessionManager {

    private const val LABEL = "com.brivirel.bigfoot:2.25.1"

    /**
     * Mutes reporting to the server (events are still stored), false by default.
     */
    var isMuted: Boolean = false

    /**
     * Assigned by init; BigFootReporter reads its batch interval from here, so this must be set
     * before reporting starts.
     */
    internal lateinit var config: BigFootConfig

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var session: BigFootSession? = null

    internal fun init(config: BigFootConfig, lifecycle: StateProvider) {
        this.config = config
        // Created before trackInitialProperties runs, so those events reach a session instead of
        // being dropped by the null check in dispatchEvent.
        session = BigFootSession()
        trackInitialProperties(config.parameters)

        // Collected on a background scope; any state other than the three listed is ignored.
        scope.launch {
            lifecycle.state.collect { state ->
                when (state) {
                    ServiceState.STARTED -> startSession()
                    ServiceState.MAY_STOP -> pauseSession()
                    ServiceState.STOPPED -> finishSession()
                    else -> {}
                }
            }
        }
    }

    /**
     * Passes the event to the current session.
     *
     * @param event [BaseEvent] for processing
     */
    fun track(event: BaseEvent) {
        dispatchEvent(event)
    }

    internal fun dispatchEvent(event: BaseEvent) {
        session?.event(event)
    }

    private fun pauseSession() {
        session?.mayStop()
    }

    private fun startSession() {
        val stageEvent = SessionEvent(LifecycleStage.START).withLabel(LABEL)
        // Uses !! because init assigns the session before this collection is launched.
        session!!.start(listOf(stageEvent))
    }

    private fun finishSession() {
        val stageEvent = SessionEvent(LifecycleStage.FINISH).withLabel(LABEL)
        session?.stop(listOf(stageEvent))
    }

    /**
     * Tracks initial user properties as changePropertyEvents
     *
     * @param parameters map of [com.brivirel.bigfoot.model.events.ChangePropertyEvent] key values
     */
    private fun trackInitialProperties(parameters: Map<String, String>) {
        parameters.forEach {
            // Each map entry becomes its own labelled ChangePropertyEvent, so a map with two
            // entries dispatches two events.
            ChangePropertyEvent(it.key, it.value).withLabel(LABEL).let(::dispatchEvent)
        }
    }
}
