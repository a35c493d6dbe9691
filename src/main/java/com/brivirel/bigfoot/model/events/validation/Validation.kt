/*
 * Holds a purchase validation outcome: how validation ran, plus lists of in-app and subscription
 * records. Each record converts itself into a mutable string map through params(). Four keys are
 * always set, and the optional ones pass through putIfNotNull. Timestamps become date strings via
 * DateFormatter, and enums become lowercase names. The record types and the subscription status
 * enum are marked @Keep for code shrinking.
 */
package com.brivirel.bigfoot.model.events.validation

import androidx.annotation.Keep
import com.brivirel.bigfoot.util.DateFormatter
import com.brivirel.bigfoot.util.putIfNotNull
import com.brivirel.bigfoot.util.toLowerEnglishName
import java.util.Date
import java.util.Locale

/**
 * status tells whether validation ran online, offline or failed; each product's own result is
 * stored in its record's validationStatus.
 */
class Validation constructor(
    val status: ValidationSource,
    val inapps: List<InApp>,
    val subscriptions: List<Subscription>
) {

    /**
     * The per-product outcome, written under validation_status after toLowerEnglishName.
     */
    enum class ValidationResult {
        CANNOT_VERIFY,
        VALID,
        INVALID
    }

    enum class ValidationSource {
        ONLINE,
        OFFLINE,
        FAILED
    }

    @Keep
    enum class SubscriptionStatus {
        ACTIVE,
        ON_HOLD,
        ON_PAUSE,
        ON_GRACE,
        CANCELLED;

        /**
         * Locale.ENGLISH keeps the result fixed across device locales: ON_GRACE gives on_grace,
         * while Turkish rules would turn ACTIVE into actıve.
         */
        fun statusName(): String {
            return name.lowercase(Locale.ENGLISH)
        }
    }

    /**
     * One in-app purchase record. The internal constructor lets only this module create it.
     */
    @Keep
    data class InApp internal constructor(
        val productId: String,
        val validationStatus: ValidationResult,
        val isActive: Boolean,
        val paymentProcessor: String,
        val period: String?,
        val price: Double?,
        val currency: String?,
        val buyTime: Long?
    ) {

        /**
         * Builds a new map on each call. mutableMapOf keeps insertion order, so the four required
         * keys come first, in this order.
         */
        fun params() = mutableMapOf(
            PRODUCT_ID to productId,
            VALIDATION_STATUS to validationStatus.toLowerEnglishName(),
            IS_ACTIVE to isActive.toString(),
            PAYMENT_PROCESSOR to paymentProcessor
        ).apply {
            // buyTime is read as epoch milliseconds, as Date(Long) expects, and is formatted under
            // start_date. A null buyTime passes null on to putIfNotNull.
            putIfNotNull(START_DATE, buyTime?.let { DateFormatter.format(Date(it)) })
            putIfNotNull(PERIOD, period)
            // Double.toString is used, so 4.99 gives "4.99" and 5.0 gives "5.0", not "5".
            putIfNotNull(PRICE, price?.toString())
            putIfNotNull(CURRENCY, currency)
        }

        /**
         * These key strings repeat those in Subscription's companion, so a shared field has the
         * same key in both maps.
         */
        private companion object {
            const val PRODUCT_ID = "product_id"
            const val VALIDATION_STATUS = "validation_status"
            const val IS_ACTIVE = "is_active"
            const val PAYMENT_PROCESSOR = "payment_processor"
            const val START_DATE = "start_date"
            const val PERIOD = "period"
            const val PRICE = "price"
            const val CURRENCY = "currency"
        }
    }

    /**
     * One subscription record with the same four required fields as InApp, plus optional trial,
     * expiry, status and cancel reason.
     */
    @Keep
    data class Subscription internal constructor(
        val productId: String,
        val validationStatus: ValidationResult,
        val isActive: Boolean,
        val paymentProcessor: String,
        val buyTime: Long?,
        val isTrial: Boolean?,
        val expirationTime: Long?,
        val status: SubscriptionStatus?,
        val cancelReason: String?,
        val period: String?,
        val price: Double?,
        val currency: String?
    ) {

        /**
         * The required keys match InApp.params, but the optional keys are inserted in a different
         * order, which changes the map's iteration order.
         */
        fun params() = mutableMapOf(
            PRODUCT_ID to productId,
            VALIDATION_STATUS to validationStatus.toLowerEnglishName(),
            IS_ACTIVE to isActive.toString(),
            PAYMENT_PROCESSOR to paymentProcessor
        ).apply {
            putIfNotNull(CANCEL_REASON, cancelReason)
            putIfNotNull(PERIOD, period)
            putIfNotNull(PRICE, price?.toString())
            putIfNotNull(CURRENCY, currency)
            putIfNotNull(START_DATE, buyTime?.let { DateFormatter.format(Date(it)) })
            // A non-null isTrial becomes "true" or "false".
            putIfNotNull(IS_TRIAL, isTrial?.toString())
            // expirationTime is epoch milliseconds, formatted the same way as buyTime.
            putIfNotNull(EXPIRATION_DATE, expirationTime?.let { DateFormatter.format(Date(it)) })
            // statusName is used, so ON_HOLD is stored as on_hold.
            putIfNotNull(STATUS, status?.statusName())
        }

        private companion object {
            const val PRODUCT_ID = "product_id"
            const val VALIDATION_STATUS = "validation_status"
            const val IS_ACTIVE = "is_active"
            const val PAYMENT_PROCESSOR = "payment_processor"
            const val START_DATE = "start_date"
            const val EXPIRATION_DATE = "expiration_date"
            const val IS_TRIAL = "is_trial"
            const val PERIOD = "period"
            const val PRICE = "price"
            const val CURRENCY = "currency"
            const val CANCEL_REASON = "cancel_reason"
            const val STATUS = "status"
        }
    }
}
