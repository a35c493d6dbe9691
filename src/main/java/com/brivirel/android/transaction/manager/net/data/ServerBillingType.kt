/*
 * Represents a payment service by name: a singleton for each of the two known names, and a class
 * wrapping any other name.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/** Определяет платежный сервис. */
@Keep
sealed class ServerBillingType(val name: String) {

    object GoogleBillingType : ServerBillingType(GOOGLE_BILLING_TYPE)

    object HuaweiBillingType : ServerBillingType(HUAWEI_BILLING_TYPE)

    /**
     * A plain class, so two instances holding the same name are not equal.
     */
    class CustomBillingType(type: String) : ServerBillingType(type)

    companion object {
        const val GOOGLE_BILLING_TYPE = "google"
        const val HUAWEI_BILLING_TYPE = "huawei"
    }
}
