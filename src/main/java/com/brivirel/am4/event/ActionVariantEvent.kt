/*
 * Builds an ACTION_VARIANT event, named after its category, whose data records the variant and the
 * group, campaign and action-group ids under fixed keys.
 */
package com.brivirel.am4.event

class ActionVariantEvent(
    variant: String,
    groupId: String,
    campaign: String,
    actionGroup: String
) : BaseEvent(EventCategory.ACTION_VARIANT.name) {

    private val category = EventCategory.ACTION_VARIANT

    override fun getType() = category

    init {
        putNullableString("variant", variant)
        putNullableString("group_id", groupId)
        putNullableString("campaign_id", campaign)
        putNullableString("actions_group_id", actionGroup)
    }

    companion object
}
