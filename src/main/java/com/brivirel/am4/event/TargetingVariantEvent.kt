/*
 * Builds a TARGETING_VARIANT event, named after its category, whose data holds the variant, group
 * id and campaign id.
 */
package com.brivirel.am4.event

class TargetingVariantEvent(
    variant: String,
    groupId: String,
    campaign: String
) : BaseEvent(EventCategory.TARGETING_VARIANT.name) {

    private val category = EventCategory.TARGETING_VARIANT

    override fun getType() = category

    init {
        putNullableString("variant", variant)
        putNullableString("group_id", groupId)
        putNullableString("campaign_id", campaign)
    }

    companion object
}
