/*
 * Holds one shared OkHttp client, built when the object is first accessed, and passes calls to it
 * through execute. The client keeps a disk cache and sends requests over the connection specs from
 * TlsConnectionSpecs. A network interceptor overwrites each response's Cache-Control header with
 * no-cache, and another sets the user agent. Each call is timed through Firebase Performance, and
 * its status code and URL are logged.
 */
package com.brivirel.android.transaction.manager.net

import com.brivirel.android.AppContextHolder
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.io.File

internal object TransactionHttpClient {

    private val client: OkHttpClient

    /**
     * Runs on first access of the object, so the application context must be obtainable from
     * AppContextHolder by then.
     */
    init {
        val context = AppContextHolder.requireApplication()
        val cacheDir = File(context.cacheDir, "bcache")
        // The disk cache lives under the app cache directory and holds 4 × 1024 × 1024 = 4,194,304
        // bytes.
        val cache = Cache(cacheDir, 4L * 1024L * 1024L)
        val appContext = context.applicationContext
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
        val builder = OkHttpClient.Builder()
            .cache(cache)
            .connectionSpecs(TlsConnectionSpecs.getConnectionSpecs())
            .addNetworkInterceptor(CacheControlInterceptor())
            .addNetworkInterceptor(UserAgentInterceptor(appContext))
            .addInterceptor(loggingInterceptor)
        client = builder.build()
    }

    /**
     * Executes network request and returns response.
     */
    fun execute(request: Request): Response {
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        Timber.d("[%d] %s", response.code, request.url.toString())
        return response
    }

    private class CacheControlInterceptor : Interceptor {

        /**
         * The header is rewritten on the network response before OkHttp's cache layer sees it. As
         * a result, stored entries must be revalidated with the server before they are reused.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            return response.newBuilder()
                .header("Cache-Control", noCacheCacheControl())
                .build()
        }

        private fun noCacheCacheControl(): String =
            CacheControl.Builder().noCache().build().toString()
    }
}
