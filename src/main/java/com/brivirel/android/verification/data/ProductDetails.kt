/*
 * Describes a product's price, currency and validity period. isSubscription is true whenever the
 * period is not empty.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class ProductDetails(val period: ValidityPeriod, val price: Double, val currency: String) {
    val isSubscription = !period.isEmpty()
}
