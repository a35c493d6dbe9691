/*
 * Spot event whose marketing context is a one-entry map from spot to the given spot string.
 */
package com.brivirel.bigfoot.model.events.marketing

class SpotEvent constructor(
    spot: String,
    system: MarketingSystem
) : MarketingEvent(system, mapOf(SPOT to spot), EVENT_NAME) {

    companion object {

        const val EVENT_NAME = "spot"
        const val SPOT = "spot"
    }
}
