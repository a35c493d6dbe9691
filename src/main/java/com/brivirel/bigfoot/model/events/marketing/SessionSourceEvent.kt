/*
 * Session source event: the base marketing parameters plus the source name, under the event name
 * session_source.
 */
package com.brivirel.bigfoot.model.events.marketing

class SessionSourceEvent constructor(
    val source: MarketingSource,
    marketingContext: Map<String, String>,
    system: MarketingSystem
) : MarketingEvent(system, marketingContext, EVENT_NAME) {

    init {
        addParam(SOURCE, source.name)
    }

    companion object {

        const val EVENT_NAME = "session_source"
        const val SOURCE = "source"
    }
}
