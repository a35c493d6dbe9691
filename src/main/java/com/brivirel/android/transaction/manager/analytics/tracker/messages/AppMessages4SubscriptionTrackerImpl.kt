/*
 * Passes valid verification results to the subscription status mapper and tells it once that it is
 * ready. init must run before update, because the product id preference is built lazily from the
 * stored context. update picks the verification to log using that stored product id, and it always
 * ends by calling ready, so the mapper learns of readiness even for invalid results.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import androidx.annotation.Keep
import com.brivirel.am4.configuration.SubscriptionStatusMapper
import com.brivirel.android.event.prefs.RxAppPreferences
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.f2prateek.rx.preferences2.Preference

@Keep
internal class AppMessages4SubscriptionTrackerImpl : AppMessagesTracker {

    /**
     * Volatile so that a write on one thread is seen by others. It limits onReady to the first
     * call of ready or update.
     */
    @Volatile
    private var isReadyPropagated = false

    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationToTrackSelector

    private val preferenceProductId: Preference<String> by lazy {
        RxAppPreferences.getInstance(context).productIdPreference
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    override fun ready() {
        if (!isReadyPropagated) {
            isReadyPropagated = true
            SubscriptionStatusMapper.onReady()
        }
    }

    override fun update(verificationResult: VerificationResult) {
        if (verificationResult.status == Status.VALID) {
            val verification = verificationToTrackSelector.select(
                preferenceProductId.get(),
                verificationResult
            )
            // If the selected verification is not a subscription verification, or nothing was
            // selected, null is passed on.
            SubscriptionStatusMapper
                .logVerification(verification as? SubscriptionVerification)
        }
        ready()
    }
}
