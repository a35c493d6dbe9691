/*
 * Turns a subscription verification result into a status code and a cancel reason, stores both as
 * user properties through SessionManager, and records a ready event when asked. The code comes
 * from a small decision tree: first whether there is any verification, then whether it is active,
 * then whether its status is cancelled, then its trial flag.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.CoreKeys
import com.brivirel.am4.event.TmReadyEvent
import com.brivirel.am4.util.AppLogger
import com.brivirel.android.verification.data.SubscriptionStatus
import com.brivirel.android.verification.data.SubscriptionVerification

object SubscriptionStatusMapper {

    /**
     * verification may be null, and the cancel reason is stored as an empty string when the
     * verification, its data or its reason is absent.
     */
    fun logVerification(verification: SubscriptionVerification?) {
        AppLogger.logVerbose("Subscription verification handling. Product id = ${verification?.productId}")
        val finalCode: String = verification.finalCode()
        AppLogger.logVerbose("Current user subscriprion status: $finalCode")
        SessionManager.setUserPropertyAsync(CoreKeys.subscription_status, finalCode)
        val cancelReason: String = verification?.data?.cancelReason.orEmpty()
        SessionManager.setUserPropertyAsync(CoreKeys.subscription_cancel_reason, cancelReason)
    }


    /**
     * A null verification gives "free", and an inactive one gives expired_trial or expired_paid
     * whatever its status. For example, an active verification with status CANCELLED and isTrial
     * true gives "cancelled_trial".
     */
    private fun SubscriptionVerification?.finalCode(): String {
        return if (this == null) {
            "free"
        } else {
            if (isActive) {
                statusFor(this)
            } else {
                expiredReason()
            }
        }
    }

    private fun statusFor(subscriptionInfo: SubscriptionVerification): String {
        return if (subscriptionInfo.data?.status == SubscriptionStatus.CANCELLED) {
            subscriptionInfo.cancelledReason()
        } else {
            subscriptionInfo.activeReason()
        }
    }

    private fun SubscriptionVerification.activeReason(): String {
        // Missing data counts as not trial and gives the paid variant, and the same holds in the
        // two helpers below.
        return if (data?.isTrial == true) {
            "trial"
        } else {
            "paid"
        }
    }

    private fun SubscriptionVerification.cancelledReason(): String {
        return if (data?.isTrial == true) {
            "cancelled_trial"
        } else {
            "cancelled_paid"
        }
    }

    private fun SubscriptionVerification.expiredReason(): String {
        return if (data?.isTrial == true) {
            "expired_trial"
        } else {
            "expired_paid"
        }
    }

    fun onReady() {
        AppLogger.logVerbose("TM ready")
        SessionManager.trackEvent(TmReadyEvent())
    }

}
