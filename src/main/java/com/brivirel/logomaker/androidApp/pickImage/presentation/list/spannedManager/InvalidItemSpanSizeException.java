/*
 * Unchecked exception for a rejected item span size; its message shows the bad size and the
 * allowed range from 1 to maxSpans.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager;

public final class InvalidItemSpanSizeException extends RuntimeException {

    public InvalidItemSpanSizeException(int spanSize, int maxSpans) {
        super("Invalid item span size: " + spanSize + ". Span size must be in the range: (1..." + maxSpans + ")");
    }
}
