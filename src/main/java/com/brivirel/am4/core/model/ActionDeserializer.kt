/*
 * Turns one JSON object into a concrete Action subclass. The object's "type" field is read first
 * and converted to ActionType through the Gson context. That value picks which subclass the whole
 * object is deserialized into. A missing or unmatched type does not throw; it produces an
 * EmptyAction, so unrecognized entries still yield a usable Action.
 */
package com.brivirel.am4.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ActionDeserializer : JsonDeserializer<Action> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Action {
        // json and context must be non-null, or !! throws. Gson's asJsonObject throws if the
        // element is not a JSON object.
        val obj = json!!.asJsonObject
        // A missing "type" field or an unknown enum name can come back as null here.
        val actionType: ActionType? = context!!.deserialize<ActionType>(obj["type"], ActionType::class.java)

        // The null case, ActionType.EMPTY and any type without a branch all fall to the else
        // branch.
        return when (actionType) {
            ActionType.OPEN_URL -> context.deserialize(obj, OpenUrlAction::class.java)
            ActionType.ALERT -> context.deserialize(obj, AlertAction::class.java)
            ActionType.LOG_EVENT -> context.deserialize(obj, LogEventAction::class.java)
            ActionType.USER_PROPERTY -> context.deserialize(obj, UserPropertyAction::class.java)
            ActionType.GROUP_VARIANT -> context.deserialize(obj, GroupVariantAction::class.java)
            ActionType.MARKER -> context.deserialize(obj, MarkerAction::class.java)
            ActionType.TARGETING_VARIANT -> context.deserialize(
                obj,
                TargetingVariantAction::class.java
            )
            ActionType.ACTION_VARIANT -> context.deserialize(obj, VariantAction::class.java)
            ActionType.SPOT -> context.deserialize(obj, SpotAction::class.java)
            ActionType.RATE_REVIEW -> context.deserialize(obj, RateReviewAction::class.java)
            ActionType.INTERSTITIAL -> context.deserialize(obj, InterstitialAction::class.java)
            ActionType.SUB_SCREEN -> context.deserialize(obj, SubScreenAction::class.java)
            else -> EmptyAction.create()
        }
    }
}
