/*
 * Logs consent messages as warnings under the "Consent" Timber tag.
 */
package com.brivirel.consent

import timber.log.Timber

object ConsentLogger {
    fun log(msg: String, vararg args: Any?) {
        Timber.tag("Consent").w(msg, *args)
    }
}
