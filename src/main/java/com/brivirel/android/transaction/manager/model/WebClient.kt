/*
 * items is always empty and store always null, so isAvailable, which tests for items, always
 * returns false.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.data.Store
import com.brivirel.android.transaction.manager.model.data.PurchaseData

/**
 * Purchases made on the web. The app sells nothing on the web, so it holds none and is not
 * available.
 */
internal class WebClient : PurchaseDataRequest {
    override val items: List<PurchaseData> = emptyList()
    override val store: Store? = null

    fun isAvailable(): Boolean = items.isNotEmpty()
}
