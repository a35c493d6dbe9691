/*
 * Top-level verification outcome. It defaults to CANNOT_VERIFY with no purchases, which makes the
 * selector return null.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class VerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val purchasesVerification: PurchasesVerification? = null,
)
