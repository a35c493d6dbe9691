/*
 * Screen flow event typed as an offer screen; its parameters come from ScreenFlowEvent.
 */
package com.brivirel.bigfoot.model.events

class OfferScreenEvent(flow: ScreenFlow) : ScreenFlowEvent(flow) {

    override val type: EventType = EventType.OFFER_SCREEN

}
