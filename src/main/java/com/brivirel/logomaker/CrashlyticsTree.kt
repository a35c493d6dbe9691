/*
 * Forwards Napier log calls to Firebase Crashlytics. Warnings and higher become breadcrumb lines
 * prefixed with a priority letter and an optional tag. Any throwable is recorded as an exception
 * whatever its level. When Firebase is not initialised, the lookup returns null and nothing is
 * sent.
 */
package com.brivirel.logomaker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class CrashlyticsTree : Antilog() {
    override fun performLog(
        priority: LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        if (priority >= LogLevel.WARNING) {
            // Tag "Export" at ERROR yields "E/Export: text"; a null tag yields "E: text".
            val tagBrand = tag?.let { "/$it" } ?: ""
            val brand = priorityLetter(priority)
            crashlytics()?.log("$brand$tagBrand: $message")
        }
        throwable?.let { crashlytics()?.recordException(it) }
    }

    /**
     * Null while Firebase is not set up (no Firebase project in the app's settings).
     */
    private fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseCrashlytics.getInstance()
        } catch (notStarted: IllegalStateException) {
            null
        }

    fun priorityLetter(priority: LogLevel): String = when (priority) {
        LogLevel.WARNING -> "W"
        LogLevel.ERROR -> "E"
        LogLevel.ASSERT -> "A"
        else -> ""
    }

}
