/*
 * Shares verification results across the process: publishVerificationResult pushes each result to
 * every current subscriber. Nothing is buffered, so late subscribers miss earlier results.
 */
package com.brivirel.android.transaction.manager.core

import com.brivirel.android.verification.data.VerificationResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object VerificationResultsBus {
    private val verificationSubject = PublishSubject.create<VerificationResult>()

    fun getVerificationResults(): Observable<VerificationResult> = verificationSubject

    fun publishVerificationResult(verificationResult: VerificationResult) {
        verificationSubject.onNext(verificationResult)
    }

}
