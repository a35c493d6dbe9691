package com.brivirel.sos

import timber.log.Timber

/**
 * Every message is logged under the tag "SOS".
 */
object SosLog {
    fun logInfo(msg: String, vararg args: Any) {
        Timber.tag("SOS").a(msg, *args)
    }

    /**
     * Timber takes the throwable before the message.
     */
    fun logError(msg: String, throwable: Throwable) {
        Timber.tag("SOS").e(throwable, msg)
    }

    fun logWarning(msg: String, vararg args: Any) {
        Timber.tag("SOS").c(msg, *args)
    }

    fun logDebug(msg: String, vararg args: Any) {
        Timber.tag("SOS").h(msg, *args)
    }
}
