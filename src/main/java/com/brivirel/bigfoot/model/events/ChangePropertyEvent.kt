/*
 * Records one property change, storing the value under the property's own key rather than a fixed
 * parameter name.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.toLowerEnglishName

class ChangePropertyEvent(val key: String, val value: String) : BaseEvent(name = EventType.CHANGE_PROPERTY.toLowerEnglishName()) {

    override val type: EventType = EventType.CHANGE_PROPERTY

    init {
        addParam(key, value)
    }
}
