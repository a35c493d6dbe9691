/*
 * onNotReady is passed an attempt count along with the not-ready signal.
 */
package com.brivirel.android.billing.abstraction.init.transactionService

/**
 * Reacts to the billing environment becoming ready or not ready.
 */
interface ReadyStrategy {
    fun onReady()

    fun onNotReady(attemptCount: Int)
}
