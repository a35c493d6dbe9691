/*
 * Base for marketing events: sets the MARKETING type and adds the system name and the context map
 * as parameters when constructed.
 */
package com.brivirel.bigfoot.model.events.marketing

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.util.toJson

open class MarketingEvent constructor(
    val system: MarketingSystem,
    val marketingContext: Map<String, String>,
    name: String
) : BaseEvent(name) {

    override val type = EventType.MARKETING

    init {
        addFields()
    }

    internal fun addFields() {
        addParam(SYSTEM_PARAM, system.name)
        addParam(CONTEXT_PARAM, marketingContext.stripAmPrefix().toJson())
    }

    /**
     * Deletes every am_ occurrence in each key, not only a leading one: am_camp becomes camp and
     * x_am_y becomes x_y. If two keys collapse to the same string, the later entry's value wins.
     */
    internal fun Map<String, String>.stripAmPrefix() = mapKeys { (k, _) -> k.replace("am_", "")}

    private companion object {
        const val SYSTEM_PARAM = "system"
        const val CONTEXT_PARAM = "marketing_context"
    }
}
