/*
 * Turns each valid verification result into a stored subscription status string, and also stores
 * the product id and billing processor of the chosen verification. The three preferences are built
 * lazily from the context set in init, so init must run before updateStatus. The stored status is
 * also an input: expired or missing purchases are mapped from the previous value, so the status
 * moves through Free, Trial, Paid and their canceled forms over successive results.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.preferences

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.brivirel.android.event.prefs.RxAppPreferences
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.f2prateek.rx.preferences2.Preference
import timber.log.Timber

@Keep
internal class AnalyticsPrefsTrackerImpl : AnalyticsPrefsTracker {

    private lateinit var context: Context
    private lateinit var verificationToTrackSelector: VerificationToTrackSelector

    /**
     * Reads fall back to Free when nothing is stored, and the no-verification and expired paths
     * treat Free as never having paid.
     */
    private val preferenceStatus: Preference<String> by lazy {
        RxAppPreferences.getInstance(context).getSubscriptionStatusPref("Free")
    }
    private val preferenceProductId: Preference<String> by lazy {
        RxAppPreferences.getInstance(context).productIdPreference
    }

    private val preferenceProcessor: Preference<String> by lazy {
        RxAppPreferences.getInstance(context).getSubscriptionProcessorPref("")
    }

    override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    @SuppressLint("BinaryOperationInTimber")
    override fun updateStatus(verificationResult: VerificationResult) {
        // A result whose status is not VALID leaves every preference unchanged.
        if (verificationResult.status == Status.VALID) {
            val verification = verificationToTrackSelector.select(
                preferenceProductId.get(),
                verificationResult
            )
            var status: String? = null
            // Holds the selected verification, or Unit when none was selected
            val trackedVerification = verification?.also {
                // The chosen product id is saved before the status is computed, so the next
                // selection call receives it.
                preferenceProductId.set(it.productId)
                preferenceProcessor.set(it.billingType.type)
                status = when (it) {
                    is SubscriptionVerification -> updateSubscriptionStatus(it)
                    is InAppVerification -> updateInAppStatus(it)
                    else -> null
                }
            } ?: run { status = updateStatusWithoutVerification() }
            // A null status comes from a verification that is neither a subscription nor an in-app
            // type, and it keeps the previous status.
            status?.let {
                Timber.tag("TransactionManager")
                    .d("AnalyticsPrefsTrackerImpl: save new status: $it, previous: ${preferenceStatus.get()} for verification: $trackedVerification")
                preferenceStatus.set(it)
            }
                ?: Timber.tag("TransactionManager")
                    .d("AnalyticsPrefsTrackerImpl: no need to save new subscription status previous: ${preferenceStatus.get()} for verification: $trackedVerification")
        }
    }

    private fun updateSubscriptionStatus(verification: SubscriptionVerification): String {
        // An inactive purchase counts as expired only when it could be checked. CANNOT_VERIFY
        // keeps it treated as active.
        return if (!verification.isActive && verification.validationStatus != Status.CANNOT_VERIFY) {
            updateExpiredPurchase()
        } else {
            updateActiveSubscriptionStatus(verification)
        }
    }

    private fun updateActiveSubscriptionStatus(verification: SubscriptionVerification): String {
        return if (verification.data?.isTrial == true) {
            "Trial"
        } else {
            "Paid"
        }
    }

    private fun updateInAppStatus(verification: InAppVerification): String {
        return if (!verification.isActive && verification.validationStatus != Status.CANNOT_VERIFY) {
            updateExpiredPurchase()
        } else {
            "Paid In App"
        }
    }

    /**
     * With no verification selected, a status stored as Free or Unknown stays Free, while any paid
     * or trial history becomes a canceled form.
     */
    private fun updateStatusWithoutVerification() =
        if (preferenceStatus.get() == "Free" || preferenceStatus.get() == "Unknown") {
            "Free"
        } else {
            handleExpiredState()
        }

    /**
     * Example: a stored Free plus an inactive, verified purchase gives Canceled, because nothing
     * was paid before.
     */
    private fun updateExpiredPurchase() = if (preferenceStatus.get() == "Free" || preferenceStatus.get() == "Unknown") {
        "Canceled"
    } else {
        handleExpiredState()
    }

    /**
     * Maps the stored status to its canceled counterpart.
     */
    private fun handleExpiredState(): String {
        // Example: a stored Trial gives Canceled Trial, and a stored Paid or Paid In App gives
        // Canceled Paid. A value that is already canceled is kept as it is.
        return when {
            preferenceStatus.get() == "Trial" -> "Canceled Trial"
            preferenceStatus.get() == "Canceled Trial"
                || preferenceStatus.get() == "Canceled Paid"
                || preferenceStatus.get() == "Canceled" -> preferenceStatus.get()
            else -> "Canceled Paid"
        }
    }
}
