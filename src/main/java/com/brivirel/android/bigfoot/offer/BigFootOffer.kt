/*
 * Declares the offer-screen and purchase tracking API and builds an instance through
 * ModuleBuilder. The builder is given the real implementation only as a class-name string, with
 * NoOpOffer as the stub. The with* methods configure the tracker and return a BigFootOffer, so
 * setup can be chained before the tracking calls. In NoOpOffer every tracking call does nothing,
 * validation answers false, and each with* returns the same object unchanged.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.module.ModuleBuilder
import com.brivirel.android.module.ModuleType
import com.brivirel.android.verification.data.VerificationResult

interface BigFootOffer {
    fun purchaseStarted(product: ProductDetailsProxy, source: String)
    fun purchaseFinished(
        transactionId: String,
        state: OfferPurchaseState,
        source: String,
    )

    fun purchaseFailed(code: Int, message: String?, source: String)

    /**
     * Returns whether the verification result was accepted and tracked; in the implementations
     * here, false means nothing was sent.
     */
    fun validation(result: VerificationResult, source: String): Boolean

    fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>)

    fun offerClosed(screenId: String, source: String)

    fun withId(id: String): BigFootOffer

    fun withParams(params: Map<String, String>): BigFootOffer

    fun withType(screenType: OfferCancelFlowType): BigFootOffer

    private class OfferFactory : ModuleBuilder.StubFactory {
        override fun create(): Any = NoOpOffer()
    }

    private class NoOpOffer() : BigFootOffer {
        override fun purchaseStarted(product: ProductDetailsProxy, source: String) {
        }

        override fun purchaseFinished(
            transactionId: String,
            state: OfferPurchaseState,
            source: String,
        ) {
        }

        override fun purchaseFailed(code: Int, message: String?, source: String) {
        }

        override fun validation(result: VerificationResult, source: String): Boolean {
            return false
        }

        override fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
        }

        override fun offerClosed(screenId: String, source: String) {
        }

        override fun withId(id: String): BigFootOffer {
            return this
        }

        override fun withParams(params: Map<String, String>): BigFootOffer {
            return this
        }

        override fun withType(screenType: OfferCancelFlowType): BigFootOffer {
            return this
        }
    }

    companion object {
        /**
         * Must equal BigFootOfferProxyImpl's full name, or the lookup misses it.
         */
        private const val BIG_FOOT_OFFER_CLASS = "com.brivirel.android.bigfoot.offer.BigFootOfferProxyImpl"

        /**
         * The cast passes null through, so callers such as DelegatingOffer must cope with a null
         * result.
         */
        fun create(): BigFootOffer? {
            return ModuleBuilder()
                .dependsOn(ModuleType.BigFoot)
                .implementationClass(BIG_FOOT_OFFER_CLASS)
                .withStub(OfferFactory())
                .create() as BigFootOffer?
        }
    }
}
