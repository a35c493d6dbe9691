/*
 * Sends a verification result to the attached offer when it has a delegate, and otherwise to the
 * proxy taken at construction, tagging each call with a fixed module string.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.bigfoot

import com.brivirel.android.bigfoot.BigFootProxy
import com.brivirel.android.bigfoot.offer.DelegatingOffer
import com.brivirel.android.verification.data.VerificationResult

internal class BigfootVerificationTracker {

    var bigfootTracker: BigFootProxy? = BigFootProxy.getProxy()
        private set
    var offerTracker: DelegatingOffer? = null

    private val sdkVersion = "com.brivirel.android.transaction.manager:2.25.1"

    fun validate(verification: VerificationResult) {
        if (offerTracker?.hasDelegate() == true) {
            validateWithOffer(verification)
        } else {
            bigfootTracker?.validation(verification, sdkVersion)
        }
    }

    /**
     * A successful offer validation consumes the offer by clearing it, so later results go to the
     * proxy. If it fails, the same result falls back to the proxy.
     */
    private fun validateWithOffer(result: VerificationResult) {
        if (offerTracker?.validation(result, sdkVersion) == true) {
            offerTracker = null
        } else {
            bigfootTracker?.validation(result, sdkVersion)
        }
    }
}
