/*
 * Picks the single purchase verification to track from a verification result. selectVerification
 * sorts the subscriptions newest first by buy time and returns the first one whose status is VALID
 * or CANNOT_VERIFY. Only when no subscription qualifies does it search the in-app purchases the
 * same way. It returns null when neither list has a match or when purchasesVerification is null.
 * BuyTimeComparator supplies the ordering for both searches.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

open class VerificationSelector : VerificationToTrackSelector {
    override fun select(
        productId: String?,
        verificationResult: VerificationResult,
    ): Verification? {
        return selectVerification(verificationResult)
    }

    fun selectVerification(result: VerificationResult): Verification? {
        result.purchasesVerification?.subscriptions
            ?.sortedWith(BuyTimeComparator())
            ?.firstOrNull {
                // Entries with any other status are skipped, even when they are newer than a
                // qualifying one.
                it.validationStatus == Status.VALID ||
                    it.validationStatus == Status.CANNOT_VERIFY
            }
            ?.let {
                return it
            }
        // This is reached only when no subscription qualified, since a match above returns early.
        result.purchasesVerification?.inapps
            ?.sortedWith(BuyTimeComparator())
            ?.firstOrNull {
                it.validationStatus == Status.VALID ||
                    it.validationStatus == Status.CANNOT_VERIFY
            }
            ?.let {
                return it
            }
        return null
    }

    // Orders by buy time, newest first; entries without data keep their order
    class BuyTimeComparator : Comparator<Verification> {
        override fun compare(
            first: Verification,
            second: Verification,
        ): Int {
            val vd1 = first.data
            val vd2 = second.data
            if (vd1 == null || vd2 == null || vd1.buyTime == vd2.buyTime) {
                return 0
            }
            // Example: buy times 100 and 200 give 1, so the entry bought at 200 sorts first.
            return if (vd1.buyTime < vd2.buyTime) 1 else -1
        }
    }
}
