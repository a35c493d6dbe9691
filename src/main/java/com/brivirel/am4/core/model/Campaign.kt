/*
 * Describes a campaign: its importance entries, targeting list and action groups, with the groups
 * read from "action_groups".
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Campaign(
    val id: String,
    val importance: List<Importance>,
    val targeting: List<Targeting>,
    @SerializedName("action_groups")
    val actionGroups: List<ActionGroup>
)
