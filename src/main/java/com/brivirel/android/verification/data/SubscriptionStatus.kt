/*
 * Subscription states: the same set as ServerSubscriptionStatus, in a different order.
 */
package com.brivirel.android.verification.data

enum class SubscriptionStatus {
    ACTIVE,
    ON_HOLD,
    ON_GRACE,
    ON_PAUSE,
    CANCELLED,
}
