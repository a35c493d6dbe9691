/*
 * Chooses the campaign, and its targeting, within the group variant from the preceding step. Each
 * campaign first gets a targeting, reused from the newest matching TARGETING_VARIANT event or
 * drawn by weight, and stays a candidate only if that targeting's rule passes. Among the
 * candidates the highest importance wins. The chosen targeting and campaign are written to the
 * context and a campaign event is tracked.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.model.Campaign
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.Targeting
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.CampaignEvent
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.event.TargetingVariantEvent
import com.brivirel.am4.util.AppLogger.logDebug as log

internal class CampaignSelector : BaseSelector<Campaign, GroupVariant, RuleContext>() {

    override fun select(context: RuleContext): Campaign? {
        val groupVariant = next?.select(context)
        if (groupVariant == null) {
            log("No group variant selected")
            return null
        }

        log("Targeting selecting")

        // Campaigns with no targeting, or whose targeting rule fails, drop out here.
        val targetings = groupVariant.campaigns.mapNotNull { campaign ->
            val target = selectTargeting(campaign, context)
            if (target != null) {
                CampaignTargeting(campaign, target)
            } else {
                null
            }
        }

        if (targetings.isEmpty()) {
            log("No valid target found")
            return null
        }

        log("Targeting processed, size = ${targetings.size}")
        log("Campaign selecting")

        val (campaign, targeting) = selectCampaign(targetings, context)
        log("Campaign selected: id = ${campaign.id}, targeting name = ${targeting.name ?: "\"\""}")

        sendEvent(CampaignEvent(context.spot.name, context.config!!.id, campaign.id))

        // Resets the context to the winner, since selectTargeting leaves it holding whichever
        // campaign it checked last.
        context.withTargeting(targeting).withCampaign(campaign)
        return campaign
    }

    private fun selectTargeting(campaign: Campaign, context: RuleContext): Targeting? {
        if (campaign.targeting.isEmpty()) {
            return null
        }
        // Set before the targeting rule is evaluated so that the rule sees this campaign.
        context.withCampaign(campaign)

        val lastTargetingName = findPreviousTargetingName(campaign, context)

        var targeting = if (lastTargetingName != null) {
            campaign.targeting.firstOrNull { it.name == lastTargetingName }?.also {
                log("Previous targeting found: ${it.name ?: "\"\""}")
            }
        } else {
            null
        }
        // Reached when there is no stored name or the stored name is no longer in the list; only
        // this fresh draw sends an event, so a remembered targeting is not recorded twice.
        if (targeting == null) {
            log("Targeting randomizing")
            targeting = if (campaign.targeting.size == 1) {
                campaign.targeting.first()
            } else {
                pickWeighted(campaign.targeting, TargetingWeight::weightOf)
            }
            val name = targeting.name
            val config = context.config
            if (name != null && config != null) {
                sendEvent(TargetingVariantEvent(name, config.id, campaign.id))
            }
        }

        // The rule is checked even for a remembered targeting, so a campaign can drop out although
        // its targeting was reused, and a fresh draw's event has already been sent by then.
        val isCorrect = targeting.rule.isCorrect(context)
        if (!isCorrect) {
            return null
        }
        log("Targeting selected: ${targeting.name ?: "\"\""}")

        return targeting
    }

    private fun findPreviousTargetingName(campaign: Campaign, context: RuleContext): String? {
        val localStore = context.localStore
        val config = context.config ?: return null

        return localStore.getEventsByType(EventCategory.TARGETING_VARIANT)
            .filter {
                val valueMap = it.data.jsonToStringMap()
                // Matches on config and campaign ids only; the newest such event by date gives the
                // name.
                valueMap["group_id"] == config.id && valueMap["campaign_id"] == campaign.id
            }
            .maxByOrNull { it.date }?.data
            ?.let { it.jsonToStringMap()["variant"] }
    }

    private fun selectCampaign(
        targetings: List<CampaignTargeting>,
        context: RuleContext
    ): CampaignTargeting {
        // A lone candidate wins without its importance being evaluated.
        if (targetings.size == 1) {
            return targetings.first()
        }
        // For example, importances 5.0 and 8.0 pick the second candidate; on a tie maxByOrNull
        // keeps the earlier candidate in list order.
        targetings.addImportances(context)

        // Campaigns without a matching importance are not candidates
        return targetings
            .mapNotNull { campaignTargeting -> campaignTargeting.importance?.let { it to campaignTargeting } }
            .maxByOrNull { it.first }!!
            .second
    }

    private fun List<CampaignTargeting>.addImportances(context: RuleContext) {
        for (campaignTargeting in this) {
            val importanceEntity = campaignTargeting.campaign.importance
                .firstOrNull {
                    it.rule.isCorrect(context)
                }

            if (importanceEntity == null) {
                log("No correct importance found for ${campaignTargeting.campaign.id}")
            } else {
                campaignTargeting.importance = importanceEntity.value.toDouble()
            }
        }
    }

    private object TargetingWeight {
        fun weightOf(targeting: Targeting): Int = targeting.probability
    }

    private class CampaignTargeting(val campaign: Campaign, val targeting: Targeting) {
        /**
         * Null until addImportances finds a passing entry.
         */
        var importance: Double? = null

        operator fun component1() = campaign
        operator fun component2() = targeting
    }
}
