// Stand-in for Firebase Performance's Trace (firebase-perf is not served): a named timer with
// attributes, recorded by its FirebasePerformance when stopped.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.FirebasePerformance

class Trace internal constructor(val name: String, private val owner: FirebasePerformance) {
    private val attributes = LinkedHashMap<String, String>()
    var startTime: Long = 0L
        private set
    var durationMs: Long = -1L
        private set

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        if (durationMs >= 0) return
        // Firebase ignores stop on a trace that was never started. This records it anyway, timed
        // from zero.
        durationMs = System.currentTimeMillis() - startTime
        owner.stoppedTraces.add(this)
    }

    fun putAttribute(name: String, value: String) {
        attributes[name] = value
    }

    fun getAttribute(name: String): String? = attributes[name]

    fun getAttributes(): Map<String, String> = attributes.toMap()
}
