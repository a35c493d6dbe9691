/*
 * Builds an ActionContext from a RuleContext, with an empty string for each absent session,
 * campaign, group variant, action group or action; groupId takes the group variant's name.
 */
package com.brivirel.am4.action

import android.os.Bundle
import com.brivirel.am4.core.model.rule.RuleContext

fun RuleContext.toActionContext(): ActionContext {
    return ActionContext(
        spot.name,
        spot.params.toBundle(),
        localStore.getCurrentSessionId() ?: "",
        campaign?.id ?: "",
        groupVariant?.name ?: "",
        actionGroup?.id ?: "",
        action?.id ?: ""
    )
}

/**
 * Each entry becomes a String value under the same key; an empty map gives an empty Bundle.
 */
fun Map<String, String>.toBundle(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        bundle.putString(key, value)
    }
    return bundle
}
