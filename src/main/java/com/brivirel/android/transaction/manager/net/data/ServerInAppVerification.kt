package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/** Результат валидации покупки. */
@Keep
data class ServerInAppVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerInAppVerificationData?,
    override val billingType: ServerBillingType,
    override val token: String
) : ServerVerification
