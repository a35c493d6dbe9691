/*
 * Declares the contract for trackers that take verification results: init first, then updateStatus
 * for each result. The stub factory's create returns a NoOp whose methods all do nothing.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences

import android.content.Context
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.VerificationResult

interface AnalyticsPrefsTracker {
    fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector)
    fun updateStatus(verificationResult: VerificationResult)

    class Factory : ModuleBuilder.StubFactory {
        override fun create(): Any {
            return NoOp()
        }
    }

    class NoOp : AnalyticsPrefsTracker {

        override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {}

        override fun updateStatus(verificationResult: VerificationResult) = Unit
    }
}
