/*
 * Checks grid span counts. normalizeSpanCount returns a positive count unchanged, while zero or a
 * negative count throws IllegalArgumentException, so a count of 3 stays 3 and 0 throws.
 */
package com.brivirel.logomaker.androidApp.editor.tools.expandedColors.overrideColors;

public final class SpanCounts {

    public static final int normalizeSpanCount(int count) {
        return requirePositiveSpanCount(count);
    }

    public static final int requirePositiveSpanCount(int count) {
        if (count <= 0) {
            throw new IllegalArgumentException("Min span count must be positive.");
        }
        return count;
    }
}
