/*
 * GDPR consent event named shown, with only the GDPR_CONSENT type and no parameters of its own.
 */
package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType

internal class ConsentShownEvent : BaseEvent(EVENT_NAME) {

    override val type = EventType.GDPR_CONSENT

    companion object {
        private const val EVENT_NAME = "shown"
    }
}
