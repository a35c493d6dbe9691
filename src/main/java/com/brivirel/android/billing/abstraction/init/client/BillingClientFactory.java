/*
 * Builds a BillingManager for a Context, handing it the PurchasesListener given here for purchase
 * results.
 */
package com.brivirel.android.billing.abstraction.init.client;

import android.content.Context;

import com.brivirel.android.billing.abstraction.BillingManager;
import com.brivirel.android.billing.abstraction.PurchasesListener;

public interface BillingClientFactory {

  BillingManager create(
      Context context,
      PurchasesListener purchasesListener
  );
}
