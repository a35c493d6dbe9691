package com.brivirel.android.billing.abstraction;

import androidx.appcompat.app.c;

import com.brivirel.android.billing.abstraction.data.Store;
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryListener;
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * Billing proxy for payments lib
 */
public interface BillingManager {

  /**
   * Type of product.
   */
  enum ProductType {
    /**
     * The two product kinds a purchase or query may target.
     */
    INAPP,
    SUBS
  }

  /**
   * Store that {@link BillingManager} can work with.
   *
   * @return value store type
   */
  Store getBillingType();

  /**
   * To initialize strategy that indicate whenever the billing manager ready for work or not.
   */
  void initializeReadyStrategy(
      ReadyStrategy readyStrategy,
      Function0<Integer> spTag
  );

  /**
   * Indicates whenever the billing manager ready for work or not.
   */
  boolean isReady();

  /**
   * Adds new {@code listener} to notification delivery.
   */
  void addReadyListener(ReadyListener readyListener);

  /**
   * Creates new connections and enables communication with the billing system.
   *
   * @param billingListener Listener which is notify about purchases updates
   * @param activity        Host activity
   */
  void startConnection(BillingListener billingListener, c activity);

  /**
   * Closes the connection to the billing system.
   */
  void endConnection();

  /**
   * Launch the billing flow for a purchase.
   *
   * @param activity Host activity
   * @param params   All the information for building a {@link BillingFlowParams}.
   * @return The purchase request result.
   */
  boolean launchBillingFlow(c activity, BillingFlowParams params);

  /**
   * Consume purchase
   *
   * @param purchaseToken consumable purchase token
   * @param callback      action result callback
   */
  void consumePurchase(String purchaseToken, BillingCallback callback);

  /**
   * Returns the purchases of the given product type.
   *
   * @param productType SKU type
   * @return the purchases result
   */
  PurchasesResult getPurchases(ProductType productType);

  /**
   * Returns the purchases of the given product type.
   *
   * @param productType  SKU type
   * @param continuation continuation receiving the purchases result
   */
  Object getPurchasesSuspend(ProductType productType, Continuation<? super PurchasesResult> continuation);

  /**
   * Queries the billing system for information about in-app products or subscriptions.
   *
   * @param params   all the information for building a SkuDetailsParams
   * @param listener Implement this interface to get the query result
   */
  void queryProductDetails(SkuDetailsParams params, SkuDetailsListener listener);

  /**
   * Queries the billing system for the purchase history.
   *
   * @param productType Type product {@link ProductType}
   * @param listener    Implement this interface to get the query result
   */
  void queryPurchaseHistory(
      ProductType productType,
      PurchaseHistoryListener listener
  );

  /**
   * Default-argument bridge for {@link #startConnection(BillingListener, c)}.
   */
  final class BillingManagerDefaults {
    /**
     * Stands in for a call with omitted arguments: bit 2 of mask marks the activity as omitted, so
     * it is passed as null.
     */
    public static void startConnection(
        BillingManager billingManager,
        BillingListener billingListener,
        c activity,
        int mask,
        Object marker
    ) {
      // A non-null marker means a super call, which this bridge cannot serve, so it fails instead
      // of forwarding.
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startConnection");
      } else {
        // Any other mask bits are ignored; the listener is always passed unchanged.
        if ((mask & 2) != 0) {
          activity = null;
        }

        billingManager.startConnection(billingListener, activity);
      }
    }
  }
}
