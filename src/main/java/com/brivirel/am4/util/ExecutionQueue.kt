/*
 * Serializes suspend blocks: enqueue hands each block to a single actor on the IO dispatcher,
 * which runs them one at a time in arrival order.
 */
package com.brivirel.am4.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.consumeEach
import kotlin.coroutines.CoroutineContext

object ExecutionQueue : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    // Runs the enqueued blocks one after another
    private val executionChannel: SendChannel<(suspend () -> Unit)> = actor<(suspend () -> Unit)> {
        consumeEach { block ->
            try {
                block()
            } catch (e: Exception) {
                // Catching per block keeps one failing block from ending the actor and the blocks
                // queued behind it.
                e.printStackTrace()
            }
        }
    }

    suspend fun enqueue(block: (suspend () -> Unit)) {
        executionChannel.send(block)
    }
}
