/*
 * Marketing action event: the base system and context parameters plus the action type string
 * stored under the key type.
 */
package com.brivirel.bigfoot.model.events.marketing

class MarketingActionEvent constructor(
    val actionType: String,
    marketingContext: Map<String, String>,
    system: MarketingSystem
) : MarketingEvent(system, marketingContext, EVENT_NAME) {

    init {
        addParam(ACTION_TYPE, actionType)
    }

    companion object {
        const val EVENT_NAME = "action"
        const val ACTION_TYPE = "type"
    }
}
