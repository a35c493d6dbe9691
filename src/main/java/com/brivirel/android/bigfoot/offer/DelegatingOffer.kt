/*
 * Wraps the BigFootOffer built once at construction and forwards every call to it when present;
 * with no delegate, each call does nothing.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.verification.data.VerificationResult

internal class DelegatingOffer : BigFootOffer {

  private val delegate: BigFootOffer? = BigFootOffer.create()

  /**
   * True only when BigFootOffer.create returned an instance.
   */
  fun hasDelegate(): Boolean = delegate != null

  /**
   * Returns this wrapper rather than the delegate's result, so chained calls keep going through
   * the null check.
   */
  override fun withId(id: String): DelegatingOffer {
    delegate?.withId(id)
    return this
  }

  override fun withParams(params: Map<String, String>): DelegatingOffer {
    delegate?.withParams(params)
    return this
  }

  override fun withType(screenType: OfferCancelFlowType): DelegatingOffer {
    delegate?.withType(screenType)
    return this
  }

  override fun offerClosed(screenId: String, source: String) {
    delegate?.offerClosed(screenId, source)
  }

  override fun offerShown(screenId: String, source: String, marketingContext: Map<String, String>) {
    delegate?.offerShown(screenId, source, marketingContext)
  }

  override fun purchaseFailed(code: Int, message: String?, source: String) {
    delegate?.purchaseFailed(code, message, source)
  }

  override fun purchaseFinished(transactionId: String, state: OfferPurchaseState, source: String) {
    delegate?.purchaseFinished(transactionId, state, source)
  }

  override fun purchaseStarted(product: ProductDetailsProxy, source: String) {
    delegate?.purchaseStarted(product, source)
  }

  override fun validation(result: VerificationResult, source: String): Boolean {
    // A missing delegate yields false, the same as a rejected result.
    return delegate?.validation(result, source) == true
  }
}
