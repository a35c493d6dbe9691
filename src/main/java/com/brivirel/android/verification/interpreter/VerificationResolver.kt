/*
 * Picks the first usable verification from a verification result, checking subscriptions before
 * in-app purchases. The search runs once, lazily on first access. It runs only when the overall
 * result status is VALID or CANNOT_VERIFY; for any other status the answer is null.
 * hasVerification and getProductId both read that cached answer.
 */
package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

open class VerificationResolver(verificationResult: VerificationResult) :
    BaseResolver(verificationResult) {

    /**
     * Computed at most once; later calls reuse the cached value, including null.
     */
    private val verificationLazy: Verification? by lazy {
        if (verificationResult.status == Status.VALID ||
            verificationResult.status == Status.CANNOT_VERIFY
        ) {
            findVerification(verificationResult)
        } else {
            null
        }
    }

    /**
     * First usable verification found in @see [VerificationResult]
     *
     * Found order:
     * @property VerificationResult.purchasesVerification.subscriptions
     * @property VerificationResult.purchasesVerification.inapps
     *
     * Search skipped unless the result status is [Status.VALID] or [Status.CANNOT_VERIFY]
     *
     * @return First found @see [Verification], or null
     */
    fun getVerification(): Verification? = verificationLazy

    /**
     * Indicates whether a verification with [Verification.validationStatus] [Status.VALID] that is active,
     * or with [Verification.validationStatus] [Status.CANNOT_VERIFY], was found
     *
     * @return true if such a verification was found, else false
     */
    open fun hasVerification(): Boolean = getVerification() != null

    private fun findVerification(result: VerificationResult): Verification? {
        // Missing purchases data or a missing list falls back to an empty list, so the search
        // yields null rather than failing.
        val subscription = result.purchasesVerification ?. subscriptions.orEmpty().firstOrNull { isUsable(it) }
        val inapp = result.purchasesVerification ?. inapps.orEmpty().firstOrNull { isUsable(it) }

        // A usable subscription wins even when a usable in-app purchase also exists.
        return subscription ?: inapp
    }

    internal fun isUsable(verification: Verification): Boolean {
        // VALID counts only while the purchase is active; CANNOT_VERIFY counts whatever the active
        // flag is.
        val usable =
            (verification.validationStatus == Status.VALID && verification.isActive) ||
                verification.validationStatus == Status.CANNOT_VERIFY

        return usable
    }

    /**
     * Product id of the verification found by @see [getVerification]
     *
     * @return product id, or null if no verification was found
     */
    open fun getProductId(): String? = getVerification()?.productId
}
