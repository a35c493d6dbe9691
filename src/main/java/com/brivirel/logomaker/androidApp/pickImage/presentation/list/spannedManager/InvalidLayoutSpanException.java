/*
 * Unchecked exception for a layout span count below one; its message includes the rejected count.
 */
package com.brivirel.logomaker.androidApp.pickImage.presentation.list.spannedManager;

public final class InvalidLayoutSpanException extends RuntimeException {

    public InvalidLayoutSpanException(int spans) {
        super("Invalid layout spans: " + spans + ". Span size must be at least 1.");
    }
}
