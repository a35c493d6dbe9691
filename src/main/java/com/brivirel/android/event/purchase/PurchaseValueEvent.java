/*
 * Base for purchase events that carry a price: adds currency, value and product name to the base
 * fields, storing the double as text, e.g. 4.99 becomes "4.99".
 */
package com.brivirel.android.event.purchase;

public abstract class PurchaseValueEvent extends BasePurchaseEvent {
    public PurchaseValueEvent(String name, String productId, String screenId,
                              String source, String productName, String currency, double value) {
        super(name, productId, screenId, source);
        mData.putString("Currency", currency);
        mData.putString("Value", String.valueOf(value));
        putNullableString("Product Name", productName);
    }
}
