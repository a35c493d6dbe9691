/*
 * Base for screen events: a shown flow stores screen id and marketing context as JSON, a closed
 * flow only screen id; without a subclass, type stays CUSTOM.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.mapToJson

open class ScreenFlowEvent(val flow: ScreenFlow) : BaseEvent(name = flow.name) {

    init {
        when (flow) {
            is ScreenFlow.ShownFlow -> {
                addFlowParam("screen_id", flow.screenId)
                addFlowParam("marketing_context", flow.marketingContext.withoutAmPrefix().mapToJson())
            }
            is ScreenFlow.ClosedFlow -> addFlowParam("screen_id", flow.screenId)
        }
    }

    fun addFlowParam(key: String, value: String?) {
        addParam(key, value)
    }

    /**
     * Removes every `am_` occurrence from the keys of [Map]
     */
    fun Map<String, String>.withoutAmPrefix(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            this@withoutAmPrefix.forEach {
                // Removes am_ anywhere in the key, not just at the start; if two keys then match,
                // the later one in iteration order wins, e.g. am_src and src both become src.
                put(it.key.replace("am_", ""), it.value)
            }
        }
    }

}
