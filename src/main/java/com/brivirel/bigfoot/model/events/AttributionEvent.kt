/*
 * Builds an attribution event recording the install source, with the custom fields folded into one
 * JSON string under the key custom.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.mapToJson
import com.brivirel.bigfoot.util.toLowerEnglishName

class AttributionEvent(
    network: String,
    campaign: String?,
    adGroup: String?,
    creative: String?,
    customFields: Map<String, String>
) : BaseEvent(name = EventType.ATTRIBUTION.toLowerEnglishName()) {

    override val type: EventType = EventType.ATTRIBUTION

    init {
        addParam("network", network)
        // A null campaign is stored as Organic, so campaign is always present, while a null
        // ad_group or creative is left out.
        addParam("campaign", campaign ?: "Organic")
        addParam("ad_group", adGroup)
        addParam("creative", creative)
        addParam("custom", customFields.mapToJson())
    }

}
