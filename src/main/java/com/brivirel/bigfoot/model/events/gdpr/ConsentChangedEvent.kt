/*
 * GDPR consent change event of type GDPR_CONSENT, named changed, carrying the new consent status.
 */
package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.EventType
import com.brivirel.bigfoot.util.toLowerEnglishName

internal class ConsentChangedEvent constructor(val status: ConsentStatus) : BaseEvent(EVENT_NAME) {

    override val type = EventType.GDPR_CONSENT

    init {
        // The status is converted with toLowerEnglishName before being stored as the consent
        // parameter.
        addParam(CONSENT, status.toLowerEnglishName())
    }

    companion object {
        private const val EVENT_NAME = "changed"
        private const val CONSENT = "consent"
    }
}
