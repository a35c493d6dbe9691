package com.brivirel.android.analytics

import com.google.firebase.perf.FirebasePerformance

/**
 * Record developer defined performance traces and their events.
 */
object PerformanceTracer {

    /**
     * Off by default, so no traces are made until it is set to true.
     */
    var enabled: Boolean = false

    /**
     * @return Boolean - an indicator describing if performance traces is available.
     */
    fun isAvailable(): Boolean {
        // Both this flag and Firebase collection must be on; either one off turns every trace call
        // into a no-op.
        return enabled && FirebasePerformance.getInstance().isPerformanceCollectionEnabled
    }

    /**
     * Record an event to the specific performance trace information.
     */
    fun recordEvent(event: DevEvent) {
        if (isAvailable()) {
            // Each event becomes its own trace, started and stopped at once, so it carries
            // attributes but measures no real duration.
            val firebaseTrace = FirebasePerformance.getInstance().newTrace(event.name)
            firebaseTrace.start()
            event.attributes?.forEach { (key, value) ->
                firebaseTrace.putAttribute(key, value)
            }
            firebaseTrace.stop()
        }
    }

    /**
     * Return a [PerfTrace] wrapper of [com.google.firebase.perf.metrics.Trace] instance to record the specific performance traces and traces events.
     */
    fun startTrace(name: String): PerfTrace? {
        // Callers get null when tracing is off and must handle that instead of receiving an idle
        // wrapper.
        return if (isAvailable())
            PerfTrace(FirebasePerformance.getInstance().newTrace(name).apply {
                start()
            })
        else null
    }
}
