/*
 * Runs submitted suspend blocks one at a time, in arrival order, on a single actor coroutine on
 * the IO dispatcher.
 */
package com.brivirel.bigfoot.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlin.coroutines.CoroutineContext

internal class ExecutionBus(capacity: Int = Channel.RENDEZVOUS) : CoroutineScope {

    /**
     * With the default rendezvous capacity, send suspends until the actor picks up the block, so
     * callers wait while earlier blocks run.
     */
    private val events: SendChannel<suspend () -> Unit> = actor<suspend () -> Unit>(capacity = capacity) {
        consumeEach { it.invoke() }
    }

    suspend fun send(event: suspend () -> Unit) {
        events.send(event)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

}
