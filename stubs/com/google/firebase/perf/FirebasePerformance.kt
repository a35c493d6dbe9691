// Stand-in for Firebase Performance (com.google.firebase:firebase-perf is not served by the
// registry): keeps the traces that were started and stopped in memory, uploads nothing.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    /**
     * Kept only in memory here, unlike Firebase, which persists this setting across app restarts.
     */
    var isPerformanceCollectionEnabled: Boolean = true

    /** Traces stopped so far, in stop order. */
    val stoppedTraces: MutableList<Trace> = java.util.concurrent.CopyOnWriteArrayList()

    fun newTrace(name: String): Trace = Trace(name, this)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
