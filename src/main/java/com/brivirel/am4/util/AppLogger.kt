/*
 * Routes SDK log messages through Timber under a fixed tag, with HTTP traffic on its own tag at
 * verbose level. Output depends on which Timber trees the host app plants, and with none planted
 * every call is dropped.
 */
package com.brivirel.am4.util

import timber.log.Timber

/**
 * Logger for warnings, errors and different information about SDK work.
 */
object AppLogger {
    private const val TAG = "AppMessages4G"

	/**
	 * Logs HTTP messages.
	 *
	 * @param msg
	 * the message.
	 */
	fun logHttp(msg: String) {
		Timber.tag("HttpAm4").v(msg)
	}

	/**
	 * Logs error that occurred in the SDK.
     *
     * @param msg [message][String] about the error
     * @param throwable [exception][Throwable]-exception
	 */
	fun logError(msg: String, throwable: Throwable? = null) {
		// Timber appends the throwable's stack trace when one is given; a null throwable logs just
		// the message.
		Timber.tag(TAG).e(throwable, msg)
	}

	/**
	 * Logs warning that occurred in the SDK.
     *
     * @param msg [message][String] about the warning
     * @param args format arguments
	 */
	fun logWarning(msg: String, vararg args: Any?) {
		// Args are format arguments; with none, Timber logs msg unformatted, so percent signs only
		// matter when args are passed.
		Timber.tag(TAG).w(msg, *args)
	}

	/**
	 * Logs debug info.
     *
     * @param msg the [message][String]
     * @param args format arguments
	 */
	fun logDebug(msg: String, vararg args: Any?) {
		Timber.tag(TAG).d(msg, *args)
	}


	/**
	 * Logs verbose info.
     *
     * @param msg the [message][String]
     * @param args format arguments
	 */
	fun logVerbose(msg: String, vararg args: Any?) {
		Timber.tag(TAG).v(msg, *args)
	}

	/**
	 * Logs some major actions in the SDK to track application state.
     *
     * @param msg the [message][String]
     * @param args format arguments
	 */
	fun logInfo(msg: String, vararg args: Any?) {
		Timber.tag(TAG).i(msg, *args)
	}
}
