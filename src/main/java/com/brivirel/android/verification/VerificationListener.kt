/*
 * One-method callback; an implementer receives the whole result and picks what it needs.
 */
package com.brivirel.android.verification

import com.brivirel.android.verification.data.VerificationResult

/**
 * Receives every purchase verification result.
 */
interface VerificationListener {
    fun onVerificationResult(verificationResult: VerificationResult)
}
