/*
 * Builds the User-Agent once, at construction, and then replaces that header on every outgoing
 * request, for example "com.example.app/1.2 (Android 13; Maker Model)".
 */
package com.brivirel.android.network

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets a User-Agent naming the app (package and version) and the device on every request.
 */
class UserAgentInterceptor(context: Context) : Interceptor {

    val userAgent: String = buildUserAgent(context.applicationContext)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())

    private fun buildUserAgent(context: Context): String {
        // If getPackageInfo fails or returns a null versionName, the version becomes "unknown".
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        } ?: "unknown"
        return "${context.packageName}/$version (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
    }
}
