/*
 * Pairs SKU details with a flag that marks whether the product is a subscription.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails2

class SkuWithFlag(
    val skuDetails: SkuDetails2,
    val isSubscription: Boolean
)
