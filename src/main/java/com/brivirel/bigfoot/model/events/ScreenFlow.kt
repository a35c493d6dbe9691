package com.brivirel.bigfoot.model.events

/**
 * The name becomes the event name in ScreenFlowEvent, so "shown" and "closed" are fixed wire
 * values.
 */
sealed class ScreenFlow(val name: String) {

    /**
     * Serves to indicate an event of screen appears
     * @param screenId id of screen that appears
     * @param marketingContext marketing context values
     */
    data class ShownFlow(val screenId: String, val marketingContext: Map<String, String>) : ScreenFlow(name = "shown")

    /**
     * Serves to indicate an event of screen closing
     * @param screenId id of screen that closes
     */
    data class ClosedFlow(val screenId: String) : ScreenFlow(name = "closed")

}
