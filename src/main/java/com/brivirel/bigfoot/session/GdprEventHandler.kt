/*
 * Records a consent change as the user property "gdpr_consent", holding the status name in
 * lowercase; any other event type is ignored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionManager
import com.brivirel.bigfoot.model.events.BaseEvent
import com.brivirel.bigfoot.model.events.gdpr.ConsentChangedEvent
import com.brivirel.bigfoot.util.toLowerEnglishName

internal class GdprEventHandler(sessionStorage: SessionManager) : SessionEventListener {

    private val storage = sessionStorage
    override fun onEvent(event: BaseEvent) {

        when (event) {

            is ConsentChangedEvent -> {

                // The pair is wrapped in a one-entry map because addUserProperties takes a map.
                val property = "gdpr_consent" to event.status.toLowerEnglishName()

                storage.addUserProperties(mapOf(property))
            }
        }
    }
}
