/*
 * Builds a composite expression from JSON holding a "condition" name and a "rules" array, parsing
 * each rule recursively through parseExpression so composites can nest.
 */
package com.brivirel.android.houston.targeting.expression

import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import org.json.JSONObject

object CompositeFactory : ExpressionFactory {

    override fun create(
        json: JSONObject,
        storage: DiskHoustonStorage
    ): Expression? {
        val condition = ConditionFactory.fromName(
            name = json.optString("condition")
        ) ?: return null
        val rules = json.optJSONArray("rules") ?: return null
        val components = ArrayList<Expression>(rules.length())
        for (i in 0 until rules.length()) {
            // One rule that is not an object or fails to parse rejects the whole composite; an
            // empty rules array gives a composite that evaluates false.
            val ruleJson = rules.optJSONObject(i) ?: return null
            val rule = parseExpression(ruleJson, storage) ?: return null
            components.add(rule)
        }
        return CompositeExpression(components, condition)
    }
}
