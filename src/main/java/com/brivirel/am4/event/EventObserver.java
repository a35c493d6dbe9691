package com.brivirel.am4.event;

/**
 * Declares an interface with no methods.
 */
public interface EventObserver {
}
