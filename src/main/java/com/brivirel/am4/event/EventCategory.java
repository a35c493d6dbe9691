/*
 * Enumerates ten event categories with no extra data or behavior.
 */
package com.brivirel.am4.event;

public enum EventCategory {
    CUSTOM,
    LAUNCH_OPTIONS,
    GROUP_VARIANT,
    TARGETING_VARIANT,
    ACTION_VARIANT,
    SPOT,
    MARKER,
    CAMPAIGN,
    ACTION,
    USER_PROPERTY
}
