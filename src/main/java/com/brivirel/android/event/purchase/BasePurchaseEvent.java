/*
 * Common base for purchase analytics events: it marks them as PremiumEvent and stores product ID,
 * screen ID and source in the event data under fixed keys.
 */
package com.brivirel.android.event.purchase;

import com.brivirel.android.event.Event2;
import com.brivirel.android.event.manual.PremiumEvent;

public abstract class BasePurchaseEvent extends Event2 implements PremiumEvent {

    public BasePurchaseEvent(String name, String productId, String screenId, String source) {
        super(name, "Source");
        mData.putString("Product ID", productId);
        mData.putString("Screen ID", screenId);
        mData.putString("Source", source);
    }
}
