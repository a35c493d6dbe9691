package com.brivirel.am4.event;

import lombok.Getter;

/**
 * Each source carries a lowercase string form exposed through the generated getter.
 */
public enum EventSource {
    DIRECT("direct"),
    FROM_EVENT("from_event");

    @Getter
    private final String type;

    EventSource(String type) {
        this.type = type;
    }

}
