/*
 * Sends billing log messages to Timber under one fixed tag, at debug, info or error level, with
 * the throwable included for errors.
 */
package com.brivirel.billing.client

import timber.log.Timber

internal object BillingLogger {

    private const val TAG = "BillingClient"

    fun logDebug(msg: String, vararg args: Any) {
        Timber.tag(TAG).d(msg, *args)
    }

    fun logInfo(msg: String, vararg args: Any) {
        Timber.tag(TAG).i(msg, *args)
    }

    fun logError(msg: String, throwable: Throwable) {
        Timber.tag(TAG).e(throwable, msg)
    }

}
