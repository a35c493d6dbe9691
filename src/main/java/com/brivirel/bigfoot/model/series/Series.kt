/*
 * Holds the string attributes of one series and hands each tracked event to the listeners that
 * write those attributes.
 */
package com.brivirel.bigfoot.model.series

import com.brivirel.bigfoot.model.events.BaseEvent
import java.util.concurrent.ConcurrentHashMap

data class Series(
    val id: String,
    val type: SeriesType,
) {
    val attributes = ConcurrentHashMap<String, String>()
    private val dispatcher = SeriesDispatcher(this)

    fun track(event: BaseEvent) {
        // The event is tagged with this series before any listener runs.
        event.series.add(this)
        dispatcher.dispatch(event)
    }
}
