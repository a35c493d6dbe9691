/*
 * Purchase event named "Checkout Failed" that adds Product Name only when it is non-null, while
 * Reason is put unconditionally.
 */
package com.brivirel.android.event.purchase;

public class CheckoutFailedEvent extends BasePurchaseEvent {
    public CheckoutFailedEvent(String productId, String screenId, String source,
                               String productName, String reason) {
        super("Checkout Failed", productId, screenId, source);

        if (productName != null) {
            mData.putString("Product Name", productName);
        }

        mData.putString("Reason", reason);
    }
}
