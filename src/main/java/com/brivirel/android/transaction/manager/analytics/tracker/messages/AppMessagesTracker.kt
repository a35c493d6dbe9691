/*
 * Declares the init, ready and update contract for app-messaging trackers. The stub factory's
 * create returns a new NoOp whose methods all do nothing, so the contract can be met with no
 * behaviour.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.VerificationResult

interface AppMessagesTracker {
    fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector)
    fun ready()
    fun update(verificationResult: VerificationResult)

    class Factory : ModuleBuilder.StubFactory {
        override fun create(): Any {
            return NoOp()
        }
    }

    class NoOp : AppMessagesTracker {

        override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {}

        override fun ready() {}

        override fun update(verificationResult: VerificationResult) {}
    }
}
