/*
 * Source of extra purchases: items lists them, and store names their store, which may be null.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.transaction.manager.model.data.PurchaseData

/**
 * Purchases made outside the store's billing client, to be stored and verified with the others.
 */
internal interface PurchaseDataRequest {
    val items: List<PurchaseData>
    val store: Store?
}
