/*
 * Adds an X-API-KEY header to each request, calling the provider once per request so the key is
 * read fresh every time.
 */
package com.brivirel.am4.core.remote

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
    private val apiKeyProvider: () -> String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiKey = apiKeyProvider()
        val newRequest = request.newBuilder().apply {
            addHeader("X-API-KEY", apiKey)
        }.build()
        return chain.proceed(newRequest)
    }

    companion object
}
