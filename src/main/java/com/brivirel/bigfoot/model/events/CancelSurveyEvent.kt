/*
 * Screen flow event typed as a cancel survey; its parameters come from ScreenFlowEvent.
 */
package com.brivirel.bigfoot.model.events

class CancelSurveyEvent(flow: ScreenFlow) : ScreenFlowEvent(flow) {

    override val type: EventType = EventType.CANCEL_SURVEY

}
