package com.brivirel.android;

import com.adjust.sdk.OnAttributionChangedListener;

/**
 * Supplies the Adjust attribution listener that AdjustInitModule chains behind its own.
 */
public interface AttributionProvider {
    OnAttributionChangedListener getAttributionListener();
}
