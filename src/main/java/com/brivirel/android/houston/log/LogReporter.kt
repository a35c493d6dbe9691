/*
 * Collects failure reasons between startTracking and reportMissedDistribution, then sends them as
 * one developer event with the elapsed time and the package name. Invalid configs are logged and
 * sent at once. The reason list is shared, so every method that touches it is synchronized.
 */
package com.brivirel.android.houston.log

import android.content.Context
import com.brivirel.android.analytics.DevEvent
import com.brivirel.android.analytics.PerformanceTracer
import timber.log.Timber

/**
 * Collects the reasons a Houston start missed the network and reports them, and invalid configs,
 * as developer events.
 */
class LogReporter(private val context: Context) {

    private val reasons = mutableListOf<LogReason>()
    /**
     * Wall-clock start of the current tracking run; elapsed_ms is measured from it.
     */
    private var startTime = 0L

    @Synchronized
    fun startTracking() {
        reasons.clear()
        startTime = System.currentTimeMillis()
    }

    @Synchronized
    fun clearAnalytics() {
        reasons.clear()
    }

    @Synchronized
    fun recordReason(reason: LogReason) {
        reasons.add(reason)
    }

    @Synchronized
    fun reportMissedDistribution() {
        // Descriptions are joined with commas in the order they were recorded; with no reasons the
        // field is an empty string. The list is not cleared here.
        val description = reasons.joinToString(",") { it.description }
        Timber.tag("Houston").w("Missed distribution: %s", description)
        PerformanceTracer.recordEvent(
            DevEvent(
                "houston_missed_distribution",
                mapOf(
                    "reasons" to description,
                    "elapsed_ms" to (System.currentTimeMillis() - startTime).toString(),
                    "package" to context.packageName
                )
            )
        )
    }

    /**
     * Not synchronized, because it reads no shared state.
     */
    fun reportInvalidConfig(message: String, label: String) {
        Timber.tag("Houston").w("Invalid config from %s: %s", label, message)
        PerformanceTracer.recordEvent(
            DevEvent("houston_invalid_config", mapOf("source" to label, "message" to message))
        )
    }
}
