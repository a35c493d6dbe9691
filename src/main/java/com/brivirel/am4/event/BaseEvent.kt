/*
 * Base for this module's events: subclasses supply an EventCategory and may override send and
 * isPending; getStringData copies the inherited data into a string map, which toJson serializes.
 */
package com.brivirel.am4.event

import com.brivirel.am4.Session2
import com.brivirel.am4.core.local.stringMapToJson
import com.brivirel.android.event.Event2

abstract class BaseEvent(name: String) : Event2(name) {

    private var pending = false

    /**
     * Does nothing by default; subclasses override it to act on the session.
     */
    internal open suspend fun send(
        session: Session2,
    ) {
    }

    abstract fun getType(): EventCategory

    internal open fun isPending(): Boolean = pending

    fun toJson(): String = getStringData().stringMapToJson()

    fun getStringData(): Map<String, String> =
        buildMap {
            data.keySet().forEach {
                put(
                    key = it,
                    value = data.getString(it) ?: ""
                )
            }
        }
}
