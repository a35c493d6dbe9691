/*
 * Converts dp to pixels with the system display density, so 8 dp at density 2.0 gives 16.
 */
package com.brivirel.logomaker.shared.data;

import android.content.res.Resources;

public final class DisplayUtils {
    public static final float dpToPx(final float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
