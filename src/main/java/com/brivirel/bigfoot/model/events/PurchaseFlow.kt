package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.putIfNotNull

/**
 * The name becomes the event name, one of "started", "finished" or "failed".
 */
sealed class PurchaseFlow(val name: String) {

    /**
     * Indicates the start of a purchase flow.
     * @param product details of the product being purchased
     */
    data class StartedPurchase(val product: ProductDetails) : PurchaseFlow(name = "started") {

        /**
         * Simplified data class with information about product
         * @param sku product identifier
         * @param period subscription period, if any
         * @param priceAmountMicros a currency price amount in micros
         * @param priceCurrencyCode price currency code, e.g. USD
         * @param price price for the SKU
         * @param priceLocale locale for which this product is localized
         * @param originalPriceAmountMicros a currency original price amount in micros
         * @param freeTrialPeriod free trial period, if available
         */
        data class ProductDetails(
            val sku: String,
            val period: String?,
            val priceAmountMicros: Long,
            val priceCurrencyCode: String,
            val price: String,
            val priceLocale: String,
            val originalPriceAmountMicros: Long,
            val freeTrialPeriod: String?
        ) {
            /**
             * Builds string params for the event. Only period and freeTrialPeriod can be absent,
             * since every other value is non-null and Long prices become decimal strings. For
             * example, 4990000 micros is sent as "4990000" and not converted to a currency amount.
             * A new field needs a key here, or it is never sent.
             */
            fun toParams(): Map<String, String> {
                return mutableMapOf<String, String>().apply {
                    putIfNotNull("id", sku)
                    putIfNotNull("period", period)
                    putIfNotNull("price_amount_micros", priceAmountMicros.toString())
                    putIfNotNull("price_currency_code", priceCurrencyCode)
                    putIfNotNull("price", price)
                    putIfNotNull("price_locale", priceLocale)
                    putIfNotNull("original_price_amount_micros", originalPriceAmountMicros.toString())
                    putIfNotNull("free_trial_period", freeTrialPeriod)
                }
            }
        }

    }

    /**
     * Indicates the end of a purchase flow
     * @param transactionId transaction id
     * @param state the state of the transaction
     */
    data class FinishedPurchase(val transactionId: String, val state: TransactionState) : PurchaseFlow(name = "finished") {

        /**
         * The enum value goes out as its lowercase English name.
         */
        enum class TransactionState {
            /**
             * Transaction state not specified
             */
            UNSPECIFIED_STATE,
            /**
             * Purchase completed
             */
            PURCHASED,
            /**
             * Purchase pending
             */
            PENDING
        }
    }

    /**
     * Indicates a failed purchase flow
     * @param code billing request response code
     * @param description error description
     */
    data class FailedPurchase(val code: Int, val description: String?) : PurchaseFlow(name = "failed")

}
