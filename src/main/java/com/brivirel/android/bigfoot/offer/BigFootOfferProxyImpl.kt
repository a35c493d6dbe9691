/*
 * Tracks one offer flow through BigFootEvents and tags every event with a shared Series, whose id
 * starts as a random UUID and whose type is OFFER. Callers configure it with withId, withParams
 * and withType, then report the screen being shown or closed and the purchase steps.
 * purchaseStarted must come before validation, because it records the SKU that validation matches
 * against. Screen events depend on offerType, so withType belongs before offerShown or
 * offerClosed.
 */
package com.brivirel.android.bigfoot.offer

import androidx.annotation.Keep
import com.brivirel.android.bigfoot.mapResult
import com.brivirel.android.bigfoot.mapUser
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFootEvents
import com.brivirel.bigfoot.model.events.PurchaseFlow
import com.brivirel.bigfoot.model.events.validation.BigFootBillingUser
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import java.util.UUID

@Keep
class BigFootOfferProxyImpl : BigFootOffer {

    /**
     * SKU from the last purchaseStarted; it stays null until then, which makes validation return
     * false.
     */
    private var productId: String? = null
    /**
     * Sent with every event; withId replaces it and withParams adds to its attributes.
     */
    var series: Series = Series(UUID.randomUUID().toString(), SeriesType.OFFER)
    var offerType: OfferCancelFlowType = OfferCancelFlowType.DEFAULT

    override fun purchaseStarted(product: ProductDetailsProxy, source: String) {
        productId = product.sku
        // Both periods are sent as their source values and the locale is trimmed of surrounding
        // whitespace, while the other fields pass through unchanged.
        BigFootEvents.trackProduct(
            PurchaseFlow.StartedPurchase.ProductDetails(
                product.sku,
                product.period.source,
                product.priceAmountMicros,
                product.priceCurrencyCode,
                product.price,
                product.priceLocale.trim(),
                product.originalPriceAmountMicros,
                product.freeTrialPeriod.source
            ),
            source,
            series
        )
    }

    override fun purchaseFinished(
        transactionId: String,
        state: OfferPurchaseState,
        source: String
    ) {
        // Only PENDING and PURCHASED have direct counterparts, and every other state is sent as
        // UNSPECIFIED_STATE.
        val bigFootState = when (state) {
            OfferPurchaseState.PENDING -> PurchaseFlow.FinishedPurchase.TransactionState.PENDING
            OfferPurchaseState.PURCHASED -> PurchaseFlow.FinishedPurchase.TransactionState.PURCHASED
            else -> PurchaseFlow.FinishedPurchase.TransactionState.UNSPECIFIED_STATE
        }
        BigFootEvents.trackTransactionState(
            transactionId,
            bigFootState,
            source,
            series
        )
    }

    override fun purchaseFailed(code: Int, message: String?, source: String) {
        BigFootEvents.trackTransaction(code, message, source, series)
    }

    override fun validation(
        result: VerificationResult,
        source: String
    ): Boolean {
        // With no product recorded there is nothing to match, so the result is rejected without
        // tracking.
        if (productId == null) return false

        // A VALID result is rejected unless it lists the started product, while results with any
        // other status skip this check and are still tracked. For example, status VALID with only
        // subscription "b" while productId is "a" returns false.
        if (result.status == Status.VALID && !checkResult(result)) return false

        val validation = result.mapResult()
        // With no purchases verification or no user, an empty BigFootBillingUser is sent instead.
        val user = result.purchasesVerification?.user?.mapUser()

        BigFootEvents.trackValidation(
            validation,
            user ?: BigFootBillingUser(emptyList()),
            source,
            series
        )

        return true
    }

    override fun offerShown(
        screenId: String,
        source: String,
        marketingContext: Map<String, String>
    ) {
        // Offer types other than DEFAULT and CANCEL_SURVEY send no event.
        when (offerType) {
            OfferCancelFlowType.DEFAULT -> BigFootEvents.trackScreenViewWithContext(
                screenId,
                marketingContext,
                source,
                series
            )
            OfferCancelFlowType.CANCEL_SURVEY -> BigFootEvents.trackScreenWithContext(
                screenId,
                marketingContext,
                source,
                series
            )
            else -> { }
        }
    }

    override fun offerClosed(screenId: String, source: String) {
        when (offerType) {
            OfferCancelFlowType.DEFAULT -> BigFootEvents.trackScreenView(screenId, source, series)
            OfferCancelFlowType.CANCEL_SURVEY -> BigFootEvents.trackScreen(screenId, source, series)
            else -> { }
        }
    }

    override fun withId(id: String): BigFootOffer {
        // Replaces the whole series object with a copy carrying the new id, so later events use
        // that id.
        this.series = series.copy(id = id)
        return this
    }

    override fun withParams(params: Map<String, String>): BigFootOffer {
        // Writes into the current series' attributes in place, and repeated keys overwrite earlier
        // values.
        series.attributes.putAll(params)
        return this
    }

    override fun withType(screenType: OfferCancelFlowType): BigFootOffer {
        offerType = screenType
        return this
    }

    private fun checkResult(result: VerificationResult): Boolean {
        // Looks for the started SKU in both the in-app and subscription verifications. A match in
        // either counts, and a missing list counts as no match.
        val inAppVerification: InAppVerification? =
            result.purchasesVerification?.inapps?.firstOrNull { it.productId == productId }
        val subsVerification: SubscriptionVerification? =
            result.purchasesVerification?.subscriptions?.firstOrNull { it.productId == productId }

        return inAppVerification != null || subsVerification != null
    }
}
