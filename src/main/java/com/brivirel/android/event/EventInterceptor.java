package com.brivirel.android.event;

/**
 * Observer that receives Event2 instances; each implementation decides what to do with them.
 */
public interface EventInterceptor {

    /**
     * Receives an {@link Event2}.
     * @param event the event
     */
    void onEvent(Event2 event);
}
