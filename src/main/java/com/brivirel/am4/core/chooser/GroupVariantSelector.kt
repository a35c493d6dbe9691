/*
 * Head of the selection chain: it picks the group variant from the session config with no
 * preceding step and stores it on the context. As in the later steps, the newest GROUP_VARIANT
 * event for the config's id names a variant to reuse. Only a fresh weighted draw sends a new
 * event.
 */
package com.brivirel.am4.core.chooser

import com.brivirel.am4.core.local.jsonToStringMap
import com.brivirel.am4.core.model.Config
import com.brivirel.am4.core.model.GroupVariant
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.event.EventCategory
import com.brivirel.am4.event.GroupVariantEvent
import com.brivirel.am4.util.AppLogger.logDebug as log

internal class GroupVariantSelector : BaseSelector<GroupVariant, Unit, RuleContext>() {

    override fun select(context: RuleContext): GroupVariant? {
        val config = context.config
        // A missing config is treated as a session not yet set up and throws rather than returning
        // null.
        if (config == null) {
            log("Invalid session")
            throw IllegalStateException("Session config is not initialized yet")
        }

        log("Variant selecting")

        val variants = config.variants
        // Null or empty variants yield null, which each following step passes on as no result.
        if (variants.isNullOrEmpty()) {
            log("No variant selected - empty variants")
            return null
        }

        val variant = selectVariant(context, variants, config)
        log("Variant selected: name = ${variant.name}")
        context.withGroupVariant(variant)
        return variant
    }

    private object GroupVariantWeight {
        fun weightOf(groupVariant: GroupVariant): Int = groupVariant.probability
    }

    private fun selectVariant(
            context: RuleContext,
            variants: List<GroupVariant>,
            config: Config
    ): GroupVariant {
        val lastVariantName = findPreviousVariantName(context, config)
        // A stored name missing from the current variants falls back to a draw.
        val lastVariant = if (lastVariantName != null) {
            variants.firstOrNull { it.name == lastVariantName }
        } else {
            null
        }
        if (lastVariant != null) {
            log("Previous group variant found: ${lastVariant.name}")
            return lastVariant
        }

        log("Group variant randomizing")
        val variant = if (variants.size == 1) {
            variants.first()
        } else {
            pickWeighted(variants, GroupVariantWeight::weightOf)
        }

        // Unnamed variants send no event and, since the lookup compares names, can never be
        // reused.
        variant.name?.let { sendEvent(GroupVariantEvent(it, config.id)) }

        return variant
    }

    private fun findPreviousVariantName(context: RuleContext, config: Config): String? {
        return context.localStore.getEventsByType(EventCategory.GROUP_VARIANT)
            .filter {
                val valueMap = it.data.jsonToStringMap()
                valueMap["group_id"] == config.id
            }
            .maxByOrNull { it.date }?.data
            ?.let { it.jsonToStringMap()["variant"] }
    }
}
