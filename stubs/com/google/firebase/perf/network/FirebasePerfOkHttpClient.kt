// Stand-in for Firebase Performance's OkHttp wrapper (firebase-perf is not served): runs the call
// and records its duration as a trace named after the request's host and path.
package com.google.firebase.perf.network

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {

    @JvmStatic
    fun execute(call: Call): Response {
        val performance = FirebasePerformance.getInstance()
        if (!performance.isPerformanceCollectionEnabled) return call.execute()
        val url = call.request().url
        val trace = performance.newTrace("${url.host}${url.encodedPath}")
        trace.start()
        try {
            val response = call.execute()
            trace.putAttribute("status", response.code.toString())
            return response
        } finally {
            trace.stop()
        }
    }
}
