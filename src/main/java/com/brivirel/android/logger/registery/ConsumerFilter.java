package com.brivirel.android.logger.registery;

/**
 * Describe what class/event would be delivered to consumer in a case of positive check or negative
 */

public interface ConsumerFilter {

    /**
     * Returns true if the given class or event name may be delivered.
     */
    boolean isAllowed(String configTypeValue);
}
