/*
 * Measures how many whole seconds have passed since a reference moment chosen by relation, and
 * compares that with value. compare subtracts the date from getComparationTarget from the current
 * time and compares the result with value. Trigger relations use the newest stored event that
 * matches the action, the campaign and group, the group, or the spot. When no event matches, they
 * fall back to the epoch.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.local.db.session.EventEntity
import com.brivirel.am4.core.local.db.session.filterEventsByData
import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Compares time interval between [Relation] and current moment with a [value] in seconds.
 *
 * @param type the rule type code
 * @param comparation a comparison type (equal, not equal, greater, less)
 * @param relation a campaign relation (moment for comparation)
 * @param action action type used for the action trigger relation
 * @param value the interval to compare with the one of user
 * @param spotName name of spot-target
 */
@Keep
class TimeoutRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val relation: Relation,
    val action: String,
    val value: Long,
    @SerializedName("spot_name") val spotName: String?,
) : ComparationRule() {

    /**
     * Returns negative, zero or positive as the elapsed seconds are below, equal to or above
     * value. Example: a reference 90,500 ms ago truncates to 90 seconds, and with value 60 the
     * result is positive.
     */
    @Suppress("MagicNumber")
    override fun compare(context: RuleContext): Int {
        val now = Date()
        val actual = TimeUnit.MILLISECONDS.toSeconds(now.time - getComparationTarget(context).time)
        log(
            type,
            "actual: $actual, required: $value, comparation: $comparation, relation: $relation",
            context.campaign?.id,
        )
        return actual.compareTo(value)
    }

    @Suppress("LongMethod")
    private fun getComparationTarget(context: RuleContext): Date {
        // Each relation selects one reference date; any other relation is logged and ends
        // processing with an IllegalArgumentException.
        return when (relation) {
            Relation.GLOBAL -> context.localStore.getCurrentVersion()!!.date
            // VERSION measures from the date stored for this app version.
            Relation.VERSION -> context.localStore.getVersionDate()
            Relation.SESSION -> context.localStore.getCurrentSession()!!.startDate
            Relation.GROUP_TRIGGER -> lastGroupTrigger(context)
            Relation.CAMPAIGN_TRIGGER -> lastCampaignTrigger(context)
            Relation.ACTION_TRIGGER -> lastActionTrigger(context)
            Relation.SPOT -> lastSpotTrigger(context)
            else -> {
                AppLogger.logDebug(
                    "Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}",
                )
                throw IllegalArgumentException("Unexpected relation value: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            }
        }
    }

    /**
     * Uses action events whose action_type equals the action property.
     */
    private fun lastActionTrigger(context: RuleContext): Date {
        val events = context.localStore.getEventsByType(EventCategory.ACTION)
        return events.lastDate("action_type", action)
    }

    /**
     * Needs both campaign and config in the context and throws an IllegalStateException without
     * either; only campaign events that carry both ids count.
     */
    private fun lastCampaignTrigger(context: RuleContext): Date {
        val campaign = context.campaign ?: run {
            AppLogger.logDebug(
                "No campaign defined - current campaign should be attached to rule context: " +
                    "$relation for rule ${TimeoutRule::class.java.canonicalName}",
            )
            throw IllegalStateException("No campaign defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        val config = context.config ?: run {
            AppLogger.logDebug("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        val events = context.localStore.getEventsByType(EventCategory.CAMPAIGN)
        val filteredEvents = events.filter { entity ->
            val props = entity.data.jsonToStringMap()
            props["campaign_id"] == campaign.id && props["group_id"] == config.id
        }
        val last = filteredEvents.maxByOrNull { it.date }
        // Date(0) means no matching event, which makes the elapsed time the seconds since the
        // epoch, far above any realistic value.
        return last?.date ?: Date(0)
    }

    /**
     * Uses the newest campaign event for the current group, across all campaigns.
     */
    private fun lastGroupTrigger(context: RuleContext): Date {
        val config = context.config ?: run {
            AppLogger.logDebug("No group defined - no session config initialized: $relation for rule ${TimeoutRule::class.java.canonicalName}")
            throw IllegalStateException("No group defined: $relation for rule ${TimeoutRule::class.java.canonicalName}")
        }
        val lastGroupTrigger = context.localStore
            .getEventsByType(EventCategory.CAMPAIGN)
            .lastDate("group_id", config.id)
        return lastGroupTrigger
    }

    /**
     * Falls back to the current spot's name when spotName is null.
     */
    private fun lastSpotTrigger(context: RuleContext): Date {
        val lastSpotTrigger = context.localStore
            .getEventsByType(EventCategory.SPOT)
            .lastDate("name", spotName ?: context.spot.name)
        return lastSpotTrigger
    }

    /**
     * Shared by the action, group and spot lookups. On a tie, the first of the newest events in
     * list order wins, and no match gives Date(0).
     */
    private fun List<EventEntity>.lastDate(key: String, value: String): Date {
        val filteredEvents = filterEventsByData(key, value)
        val last = filteredEvents.maxByOrNull { it.date }

        return last?.date ?: Date(0)
    }
}
