/*
 * A purchase value event whose name is fixed to Subscription Purchased.
 */
package com.brivirel.android.event.purchase;

/**
 * Purchase event for a paid subscription start; it has the same fields as a completed checkout.
 */
public class SubscriptionPurchasedEvent extends PurchaseValueEvent {
    public SubscriptionPurchasedEvent(String productId, String screenId, String source,
                                      String productName, String currency, double value) {
        // Passes the constructor's arguments to PurchaseValueEvent unchanged and in the same
        // order, after the event name.
        super("Subscription Purchased", productId, screenId, source, productName, currency, value);
    }
}
