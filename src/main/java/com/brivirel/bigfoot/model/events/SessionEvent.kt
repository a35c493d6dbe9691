/*
 * Session event named after its lifecycle stage; unlike the base default, it sets isEnabled to
 * true.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.toLowerEnglishName

class SessionEvent(flow: LifecycleStage) : BaseEvent(name = flow.toLowerEnglishName()) {

    override val isEnabled: Boolean = true

    override val type: EventType = EventType.SESSION

}
