/*
 * Sends the session on a fixed interval while started. start opens a ticker channel whose period
 * comes from the manager's config, and a coroutine drains it, forcing a report on each tick. stop
 * cancels the channel, which ends that loop.
 */
package com.brivirel.bigfoot.session

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

internal class BigFootReporter(private val session: BigFootSession) {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var tickerChannel: ReceiveChannel<Unit>? = null

    @Volatile
    private var started: Boolean = false

    /**
     * Read from BigFootSessionManager.config, so init must have run before start; a value of 30
     * gives a 30000 ms period.
     */
    private val reportIntervalSeconds: Long
        get() = BigFootSessionManager.config.eventsBatchSendingInterval

    fun start() {
        if (started) return
        started = true
        val delay = TimeUnit.SECONDS.toMillis(reportIntervalSeconds)
        // The first tick also waits a full period, so no report is sent right at start.
        tickerChannel = ticker(delay, initialDelayMillis = delay)
        scope.launch {
            tickerChannel?.consumeEach {
                sendSession()
            }
        }
    }

    fun stop() {
        if (!started) return

        tickerChannel?.cancel()
        tickerChannel = null
        started = false
    }

    private suspend fun sendSession() {
        session.report(force = true)
    }
}
