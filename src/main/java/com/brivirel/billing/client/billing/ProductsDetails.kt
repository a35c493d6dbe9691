/*
 * Holds flagged subscription SKU details and a private list of in-app SKU details.
 */
package com.brivirel.billing.client.billing

import com.brivirel.android.billing.abstraction.SkuDetails2

class ProductsDetails(
    val subscriptionsDetails: List<SkuWithFlag>,
    private val inAppProductsDetails: List<SkuDetails2>
)
