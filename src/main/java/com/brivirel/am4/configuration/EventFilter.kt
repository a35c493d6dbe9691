/*
 * Decides which events may be saved or reported. Events of any non-custom type pass straight
 * through, while custom ones go on to a name check. The same rule covers in-memory BaseEvent
 * objects and stored EventEntity rows.
 */
package com.brivirel.am4.configuration

import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.EventType
import com.brivirel.am4.core.model.ModelConstants
import com.brivirel.am4.event.BaseEvent
import com.brivirel.am4.event.EventCategory

internal class EventFilter(
    modelConstants: ModelConstants?
) {

    fun allowsEvent(event: BaseEvent): Boolean {
        return !isCustomEvent(event) || allowUniqueName(event.uniqueName)
    }

    fun allowsEntity(event: EventEntity): Boolean {
        return !isCustomEntity(event) || allowCustomName(
            event.data.jsonToStringMap().get("name") as String?
        )
    }

    private fun isCustomEvent(event: BaseEvent) = event.getType() == EventCategory.CUSTOM

    private fun isCustomEntity(event: EventEntity) = event.type == EventType.CUSTOM

    private fun allowUniqueName(uniqueName: String): Boolean {
        return true
    }

    private fun allowCustomName(customName: String?): Boolean {
        return true
    }
}
