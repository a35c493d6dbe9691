/*
 * Adds weighted random choice and event tracking to selection steps; each element's weight comes
 * from the given function, and elements whose weight is zero or negative are never chosen.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.SessionManager
import com.brivirel.am4.event.BaseEvent

internal abstract class BaseSelector<Result : Any, Required : Any, Context> :
    SelectionStep<Result, Required, Context>() {

    protected fun <T> pickWeighted(elements: List<T>, weight: ((T) -> Int)): T {
        val random = WeightedRandom<T>()
        for (element in elements) {
            random.add(weight(element), element)
        }
        return random.pick()
    }

    fun sendEvent(event: BaseEvent) {
        SessionManager.trackEvent(event)
    }
}
