/*
 * Thin Timber wrappers that tag every message with SOS. msg is a format string filled from args,
 * and logError passes the throwable first, as Timber expects.
 */
package com.brivirel.sos

import timber.log.Timber

object SosLog {
    fun logInfo(msg: String, vararg args: Any) {
        Timber.tag("SOS").i(msg, *args)
    }

    fun logError(msg: String, throwable: Throwable) {
        Timber.tag("SOS").e(throwable, msg)
    }

    fun logWarning(msg: String, vararg args: Any) {
        Timber.tag("SOS").w(msg, *args)
    }

    fun logDebug(msg: String, vararg args: Any) {
        Timber.tag("SOS").d(msg, *args)
    }
}
