/*
 * Builds a CAMPAIGN event, named after its category, whose data holds the spot, group id and
 * campaign id under fixed keys.
 */
package com.brivirel.am4.event

class CampaignEvent(
    spot: String,
    groupId: String,
    campaign: String
) : BaseEvent(EventCategory.CAMPAIGN.name) {

    private val category = EventCategory.CAMPAIGN

    override fun getType() = category

    init {
        putNullableString("spot", spot)
        putNullableString("group_id", groupId)
        putNullableString("campaign_id", campaign)
    }

    companion object
}
