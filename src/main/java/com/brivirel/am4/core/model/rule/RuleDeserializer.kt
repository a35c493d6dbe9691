/*
 * Gson deserializer that reads a rule object's type field and then deserializes the same object as
 * the matching concrete rule class. Nested rules, such as an expression's children, come back
 * through here if this deserializer is registered for Rule.
 */
package com.brivirel.am4.core.model.rule

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RuleDeserializer : JsonDeserializer<Rule> {

  companion object {
    private const val KEY_TYPE = "type"
  }

  override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Rule {
    // The input must be a non-null JSON object; a null element or a non-object throws instead of
    // producing a rule.
    val jsonObject = json!!.asJsonObject
    // The type field is read through the context's own RuleType handling, so a missing or
    // unrecognised value can arrive as null and land in the else branch.
    val type2 = context!!.deserialize<RuleType>(jsonObject.get(KEY_TYPE), RuleType::class.java)

    // Each branch passes the whole object, type field included, to the concrete class, so that
    // class reads its own fields from the same JSON.
    return when (type2) {
      RuleType.ANY -> context.deserialize(jsonObject, AnyRule::class.java)
      RuleType.EXPRESSION -> context.deserialize(jsonObject, ExpressionRule::class.java)
      RuleType.LANGUAGE -> context.deserialize(jsonObject, LanguageRule::class.java)
      RuleType.SPOT -> context.deserialize(jsonObject, SpotRule::class.java)
      RuleType.APP_VERSION -> context.deserialize(jsonObject, AppVersionRule::class.java)
      RuleType.USER_PROPERTY -> context.deserialize(jsonObject, UserPropertyRule::class.java)
      RuleType.OS_VERSION -> context.deserialize(jsonObject, OsVersionRule::class.java)
      RuleType.SDK_VERSION -> context.deserialize(jsonObject, SdkVersionRule::class.java)
      RuleType.SESSION -> context.deserialize(jsonObject, SessionRule::class.java)
      RuleType.USER_STATUS -> context.deserialize(jsonObject, UserStatusRule::class.java)
      RuleType.TRIGGER -> context.deserialize(jsonObject, TriggerRule::class.java)
      RuleType.TIMEOUT -> context.deserialize(jsonObject, TimeoutRule::class.java)
      RuleType.COUNTRY -> context.deserialize(jsonObject, CountryRule::class.java)
      RuleType.DATE -> context.deserialize(jsonObject, DateRule::class.java)
      RuleType.MARKER -> context.deserialize(jsonObject, MarkerRule::class.java)
      RuleType.NETWORK -> context.deserialize(jsonObject, NetworkRule::class.java)
      RuleType.OPEN_URL -> context.deserialize(jsonObject, OpenUrlRule::class.java)
      RuleType.SUBSCRIPTION_CANCEL_REASON -> context.deserialize(jsonObject, SubscriptionCancelReasonRule::class.java)
      RuleType.EVENT_PARAMS -> context.deserialize(jsonObject, EventParamsRule::class.java)
      RuleType.ACTION -> context.deserialize(jsonObject, ActionRule::class.java)
      // missing or unknown type
      else -> RuleFactory.createNoRule()
    }
  }
}
