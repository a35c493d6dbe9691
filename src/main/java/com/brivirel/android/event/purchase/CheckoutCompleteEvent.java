/*
 * Purchase-value event named "Checkout Complete"; every argument passes straight to
 * PurchaseValueEvent, which records currency, value and product name.
 */
package com.brivirel.android.event.purchase;

public class CheckoutCompleteEvent extends PurchaseValueEvent {
    public CheckoutCompleteEvent(String productId, String screenId, String source,
                                 String productName, String currency, double value) {
        super("Checkout Complete", productId, screenId, source, productName, currency, value);
    }
}
