package com.brivirel.android.billing.abstraction

import com.brivirel.android.verification.data.ValidityPeriod
import java.util.regex.Pattern

/**
 * Represents a product details object.
 */
data class SkuDetails2(
    val originalJson: String?,
    val sku: String,
    val period: ValidityPeriod,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    val originalPriceAmountMicros: Long,
    val freeTrialPeriod: ValidityPeriod
) {

    /**
     * Returns a currency symbol.
     * E.g. "$" for "$0.99".
     */
    val priceSymbol
        get() = DIGITS_PATTERN.matcher(price).replaceAll("")

    /**
     * Returns a currency amount.
     * E.g. "0.99" for "US$0.99".
     */
    val priceAmount
        get() = NON_DIGITS_PATTERN.matcher(price).replaceAll("")

    companion object {

        // Matches digits, dots, commas and spaces, so stripping it from "$0.99" leaves "$". A
        // symbol written with a space or dot next to it loses that character.
        val DIGITS_PATTERN: Pattern = Pattern.compile("[\\d., ]")
        // Keeps only digits, dots, commas and spaces, so "US$0.99" gives "0.99". Grouping
        // separators stay in, so "1,299.00" is returned as is.
        val NON_DIGITS_PATTERN: Pattern = Pattern.compile("[^\\d., ]")
    }
}
