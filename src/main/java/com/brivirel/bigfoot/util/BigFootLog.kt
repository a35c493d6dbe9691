/*
 * Routes SDK log messages through Timber under one fixed tag; HTTP messages get a separate tag so
 * they can be filtered apart.
 */
package com.brivirel.bigfoot.util

import timber.log.Timber

object BigFootLog {

    fun logInfo(msg: String, vararg args: Any?) {
        Timber.tag("BigFoot").i(msg, *args)
    }

    fun logError(msg: String, throwable: Throwable) {
        Timber.tag("BigFoot").e(throwable, msg)
    }

    fun logDebug(msg: String, vararg args: Any?) {
        Timber.tag("BigFoot").d(msg, *args)
    }


    fun logHttp(msg: String) {
        Timber.tag("BFHttp").i(msg)
    }
}
