/*
 * Base for events: holds a name, a creation time, an optional label, a series set and string
 * parameters that serializeParams renders as JSON.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.util.mapToJson
import java.util.Date

abstract class BaseEvent(val name: String) {
    val createdAt = Date()
    open val isEnabled: Boolean = false

    var label: String? = null

    open val type: EventType = EventType.CUSTOM

    val series: MutableSet<Series> = mutableSetOf()
    val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Null values are skipped, so the key is absent rather than null, and a repeated key
     * overwrites the earlier value.
     */
    open fun addParam(key: String, value: String?) {
        if (value != null) {
            params[key] = value
        }
    }

    fun serializeParams(): String = params.mapToJson()
}
