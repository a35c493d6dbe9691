/*
 * Holds two lists of product ids: subscription ids and in-app product ids.
 */
package com.brivirel.billing.client.billing

class ProductIds(
    val subscriptionIds: List<String>,
    val inAppProductIds: List<String>
)
