/*
 * productId may be null, and the selector may return null when no verification fits.
 */
package com.brivirel.android.verification.analytics

import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

/**
 * Picks the verification that analytics reports from a result.
 */
interface VerificationToTrackSelector {
    fun select(productId: String?, result: VerificationResult): Verification?
}
