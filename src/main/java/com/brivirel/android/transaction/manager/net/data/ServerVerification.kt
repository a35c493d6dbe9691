/*
 * Server-side verification model: each verdict on a purchase carries its status, billing type and
 * token, and optionally purchase data.
 */
package com.brivirel.android.transaction.manager.net.data

/**
 * The server's verdict on one purchase.
 */
interface ServerVerification {
    val productId: String
    val validationStatus: ServerValidationStatus
    /** The server asks the app to forget this purchase. */
    val remove: Boolean
    val data: ServerVerificationData?
    val billingType: ServerBillingType
    val token: String
}

interface ServerVerificationData {
    val buyTime: Long
    val active: Boolean
}

enum class ServerValidationStatus {
    VALID,
    INVALID,
    CANNOT_VERIFY,
}

/**
 * Declares ON_GRACE before ON_HOLD, the reverse of SubscriptionStatus, so the two enums do not
 * line up by ordinal.
 */
enum class ServerSubscriptionStatus {
    ACTIVE,
    ON_GRACE,
    ON_HOLD,
    ON_PAUSE,
    CANCELLED,
}

enum class ServerPurchaseType {
    INAPP,
    SUBSCRIPTION,
}
