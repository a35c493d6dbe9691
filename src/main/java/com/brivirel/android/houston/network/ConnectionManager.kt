/*
 * Tells whether an internet-capable network is active, and supplies one OkHttp client that is
 * built lazily and shared by every caller. The client has a disk cache under the app's cache
 * directory.
 */
package com.brivirel.android.houston.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Network state and the shared HTTP client (with a small response cache) of Houston.
 */
class ConnectionManager(context: Context) {

    /**
     * Uses the application context, so keeping this object never holds on to an activity.
     */
    private val appContext = context.applicationContext

    /**
     * Built on the first client() call and then reused, so all callers share its connections and
     * its cache.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(Cache(File(appContext.cacheDir, "houston"), CACHE_SIZE))
            .connectionSpecs(TlsConnectionSpecs.getConnectionSpecs())
            .addNetworkInterceptor(UserAgentInterceptor(appContext))
            .build()
    }

    val isConnected: Boolean
        get() {
            // A missing service, no active network, or no capabilities all count as not connected.
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            val network = manager.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    fun client(): OkHttpClient = client

    private companion object {
        /**
         * 1024 x 1024 = 1,048,576 bytes, the limit OkHttp keeps the cache under.
         */
        const val CACHE_SIZE = 1024L * 1024L
    }
}
