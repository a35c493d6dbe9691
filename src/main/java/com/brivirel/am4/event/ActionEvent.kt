/*
 * Builds an ACTION-category event, named after its category, whose data holds the action's id and
 * lowercased type plus the group, campaign, action-group and spot ids under fixed keys.
 */
package com.brivirel.am4.event

import com.brivirel.am4.core.model.Action
import java.util.Locale

class ActionEvent(
    action: Action,
    groupId: String,
    campaign: String,
    actionGroup: String,
    spot: String
) : BaseEvent(EventCategory.ACTION.name) {

    private val category = EventCategory.ACTION

    override fun getType() = category

    init {
        putNullableString("action_id", action.id)
        // Locale.US keeps the lowercasing independent of the device locale; a Turkish locale, for
        // example, would turn "I" into a dotless "ı".
        putNullableString("action_type", action.type.name.lowercase(Locale.US))
        putNullableString("group_id", groupId)
        putNullableString("campaign_id", campaign)
        putNullableString("actions_group_id", actionGroup)
        putNullableString("spot", spot)
    }

    companion object
}
