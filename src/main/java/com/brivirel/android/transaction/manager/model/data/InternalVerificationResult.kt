/*
 * Result of verifying a purchase: a Status plus the optional server response.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.verification.data.Status

/**
 * A default instance is CANNOT_VERIFY with no server result.
 */
internal data class InternalVerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val serverVerificationResult: ServerPurchaseVerificationResult? = null
)
