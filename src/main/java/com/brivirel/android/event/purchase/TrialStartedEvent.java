/*
 * Purchase-value event named "Trial Started"; every argument passes straight to
 * PurchaseValueEvent, which records currency, value and product name.
 */
package com.brivirel.android.event.purchase;

public class TrialStartedEvent extends PurchaseValueEvent {
    public TrialStartedEvent(String productId, String screenId, String source,
                             String productName, String currency, double value) {
        super("Trial Started", productId, screenId, source, productName, currency, value);
    }
}
