/*
 * Open base class holding a purchase's product, screen, source, optional campaign, subscription
 * flag and params.
 */
package com.brivirel.billing.client.billing

open class PurchaseInfo(

    val productId: String,
    val screenId: String,
    val source: String,
    val campaign: String?,
    val isSubscription: Boolean,
    val params: Map<String, String>?
)
