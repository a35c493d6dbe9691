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
        // Only WARNING and above become Crashlytics log lines; lower levels are dropped.
        if (priority >= LogLevel.WARNING) {
            // For example, ERROR with tag "Export" gives "E/Export: msg", and with no tag it gives
            // "E: msg".
            val tagBrand = tag?.let { "/$it" } ?: ""
            val brand = priorityLetter(priority)
            FirebaseCrashlytics.getInstance().log("$brand$tagBrand: $message")
        }
        // Throwables are recorded at every priority, not only at those logged above.
        throwable?.let(FirebaseCrashlytics.getInstance()::recordException)
    }

    fun priorityLetter(priority: LogLevel): String = when (priority) {
        LogLevel.WARNING -> "W"
        LogLevel.ERROR -> "E"
        LogLevel.ASSERT -> "A"
        else -> ""
    }

}
