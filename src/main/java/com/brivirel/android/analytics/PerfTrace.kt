package com.brivirel.android.analytics

import com.google.firebase.perf.metrics.Trace

/**
 * Compatible performance trace builder based on [com.google.firebase.perf.metrics.Trace] to add an event stream and attributes.
 *
 * @property trace [com.google.firebase.perf.metrics.Trace] to describe trace event, measure the exact quantity. metrics and attributes.
 */
class PerfTrace(private val trace: Trace) {

    /**
     * Add an attribute to the trace.
     * @param name Attribute name.
     * @param value Attribute value.
     */
    fun putAttribute(name: String, value: String) {
        // Passed straight to the Firebase trace with no check against tracing being enabled.
        trace.putAttribute(name, value)
    }

    /**
     * Stop the trace.
     */
    fun stop() {
        // Skipped if tracing was turned off after the trace started, so that trace is never
        // stopped.
        if (PerformanceTracer.isAvailable()) {
            trace.stop()
        }
    }

    /**
     * Return the trace attribute value that was associated with the given name, if any.
     * @param name A trace attribute name.
     * @return The value associated with the given name.
     */
    fun getAttribute(name: String): String? = trace.getAttribute(name)
}
