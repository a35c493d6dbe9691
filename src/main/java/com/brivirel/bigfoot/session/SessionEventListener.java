/*
 * Callback through which a session hands over a BaseEvent via onEvent.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.model.events.BaseEvent;

public interface SessionEventListener {

    public abstract void onEvent(BaseEvent event);
}
