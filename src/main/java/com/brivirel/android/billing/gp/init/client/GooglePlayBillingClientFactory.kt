/*
 * Creates the billing manager as a GooglePlayBilling built from the given context and purchases
 * listener.
 */
package com.brivirel.android.billing.gp.init.client

import android.content.Context
import com.brivirel.android.billing.abstraction.BillingManager
import com.brivirel.android.billing.abstraction.PurchasesListener
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.gp.GooglePlayBilling

internal class GooglePlayBillingClientFactory : BillingClientFactory {
    override fun create(
        context: Context,
        purchasesUpdatedListener: PurchasesListener
    ): BillingManager = GooglePlayBilling(context, purchasesUpdatedListener)
}
