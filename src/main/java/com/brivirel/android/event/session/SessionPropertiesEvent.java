/*
 * Analytics event named "Session Properties" that adds no data of its own.
 */
package com.brivirel.android.event.session;

import com.brivirel.android.event.Event2;

/**
 * Session Properties Event.
 */
public class SessionPropertiesEvent extends Event2 {
    public SessionPropertiesEvent() {
        super("Session Properties");
    }
}
