package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.i
import io.reactivex.subjects.b

/**
 * Process-wide channel for verification results; every subscriber receives each published result.
 */
object VerificationResultsBus {
    private val verificationSubject = b.V<VerificationResult>()

    fun getVerificationResults(): i<VerificationResult> = verificationSubject

    fun publishVerificationResult(verificationResult: VerificationResult) {
        verificationSubject.f(verificationResult)
    }

}
