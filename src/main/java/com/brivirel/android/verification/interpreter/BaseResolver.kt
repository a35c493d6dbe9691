package com.brivirel.android.verification.interpreter

import com.brivirel.android.verification.data.VerificationResult

/**
 * Base class for [VerificationResult] resolvers
 */
abstract class BaseResolver(verificationResult: VerificationResult)
