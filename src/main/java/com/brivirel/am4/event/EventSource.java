/*
 * Event origins, each carrying the lowercase type string that getType returns.
 */
package com.brivirel.am4.event;

public enum EventSource {
    DIRECT("direct"),
    FROM_EVENT("from_event");

    private final String type;

    EventSource(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
