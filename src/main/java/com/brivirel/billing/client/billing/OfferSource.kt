/*
 * Holds an offer's screen id, source label and optional extra params.
 */
package com.brivirel.billing.client.billing

class OfferSource(
    val screenId: String,
    val source: String,
    val params: Map<String, String>?
)
