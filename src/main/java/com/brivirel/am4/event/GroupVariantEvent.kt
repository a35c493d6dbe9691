/*
 * Builds a GROUP_VARIANT event, named after its category, whose data holds the variant and the
 * group id.
 */
package com.brivirel.am4.event

class GroupVariantEvent(
    variant: String,
    groupId: String
) : BaseEvent(EventCategory.GROUP_VARIANT.name) {

    private val category = EventCategory.GROUP_VARIANT

    override fun getType() = category

    init {
        putNullableString("variant", variant)
        putNullableString("group_id", groupId)
    }

    companion object
}
