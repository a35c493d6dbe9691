/*
 * Fetches a resource's ETag with an HTTP HEAD request on the IO dispatcher, sent through Firebase
 * performance monitoring.
 */
package com.brivirel.android.web.internal.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkManager {

    private val client = OkHttpClient()

    suspend fun requestETag(url: String): String? {
        return withContext(Dispatchers.IO) {
            fetchETag(url)
        }
    }

    /**
     * Blocking call; use closes the response after the header is read, and the result is null when
     * no ETag header is sent.
     */
    private fun fetchETag(url: String): String? {
        return FirebasePerfOkHttpClient.execute(
            client.newCall(
                Request.Builder()
                    .url(url)
                    .head()
                    .build()
            )
        ).use {
            it.header("ETag")
        }
    }
}
