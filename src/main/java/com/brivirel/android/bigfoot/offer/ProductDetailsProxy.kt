/*
 * Carries the product fields that purchaseStarted reads to build its started-purchase event.
 */
package com.brivirel.android.bigfoot.offer

import com.brivirel.android.verification.data.ValidityPeriod

data class ProductDetailsProxy(
  val sku: String,
  val period: ValidityPeriod,
  val priceAmountMicros: Long,
  val priceCurrencyCode: String,
  val price: String,
  val priceLocale: String,
  val originalPriceAmountMicros: Long,
  val freeTrialPeriod: ValidityPeriod,
)
