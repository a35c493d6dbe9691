/*
 * Chooses one variant of the action group from the preceding step and records it on the context.
 * The choice is sticky: the newest stored ACTION_VARIANT event for the same config, campaign and
 * action group names the variant to reuse. Otherwise one is drawn by weight and an event is sent
 * so later runs pick it again. The lookup needs campaign and action group already on the context,
 * which holds because the preceding step runs first inside select.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.model.ActionGroup
import com.brivirel.am4.core.model.ActionVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.ActionVariantEvent
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.util.AppLogger.logDebug as log

internal class ActionVariantSelector : BaseSelector<ActionVariant, ActionGroup, RuleContext>() {

    override fun select(context: RuleContext): ActionVariant? {
        val group = next?.select(context)
        if (group == null) {
            log("No action group selected")
            return null
        }

        log("Action variant selecting")
        val variants = group.variants
        if (variants.isEmpty()) {
            log("No action variant selected - empty variants list")
            return null
        }

        val variant = chooseVariant(context, variants)
        log("Action variant selected: name = ${variant.name ?: "\"\""}")

        context.withActionVariant(variant)
        return variant
    }

    private fun chooseVariant(context: RuleContext, variants: List<ActionVariant>): ActionVariant {
        val previousVariantName = loadPreviousVariantName(context)
        // A stored name that no longer matches any current variant falls through to a fresh draw.
        val previousVariant = if (previousVariantName != null) {
            variants.firstOrNull { it.name == previousVariantName }
        } else {
            null
        }
        if (previousVariant != null) {
            log("Previous action variant found: ${previousVariant.name ?: "\"\""}")
            return previousVariant
        }

        log("Action variant randomizing")
        // A single variant is taken as is, skipping the draw; with several, each variant's
        // probability is its weight, so weights 3 and 1 give chances of 3/4 and 1/4.
        val variant = if (variants.size == 1) {
            variants.first()
        } else {
            pickWeighted(variants, ActionVariantWeight::weightOf)
        }
        sendSelectionEvent(variant, context)
        return variant
    }

    private fun loadPreviousVariantName(context: RuleContext): String? {
        val localStore = context.localStore
        val config = context.config ?: return null
        val campaign = context.campaign ?: return null
        val actionGroup = context.actionGroup ?: return null

        return localStore.getEventsByType(EventCategory.ACTION_VARIANT)
            .filter {
                val valueMap = it.data.jsonToStringMap()
                // An event matches only when all three ids agree, and the newest matching one by
                // date supplies its variant entry.
                valueMap["group_id"] == config.id &&
                        valueMap["campaign_id"] == campaign.id &&
                        valueMap["actions_group_id"] == actionGroup.id
            }
            .maxByOrNull { it.date }?.data
            ?.let { it.jsonToStringMap()["variant"] }
    }

    private fun sendSelectionEvent(variant: ActionVariant, context: RuleContext) {
        val name = variant.name
        val config = context.config
        val campaign = context.campaign
        val actionGroup = context.actionGroup
        // No event is sent when the variant is unnamed or the context lacks an id, so such a draw
        // is not remembered for later runs.
        if (name != null && config != null && campaign != null && actionGroup != null) {
            sendEvent(
                ActionVariantEvent(
                    variant = name,
                    groupId = config.id,
                    campaign = campaign.id,
                    actionGroup = actionGroup.id
                )
            )
        }
    }

    private object ActionVariantWeight {
        fun weightOf(variant: ActionVariant): Int = variant.probability
    }
}
