/*
 * Closed set of experiment sources, each carrying the name written into events.
 */
package com.brivirel.bigfoot.model.events

sealed class FlowSource(val name: String) {

    /**
     * Houston experiment source
     */
    object HoustonSource : FlowSource(name = "houston")
}
